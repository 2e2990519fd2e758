/*
 * Static helpers for drag-and-drop on Android: two return fixed system pointer icons (grabbing and
 * hand) for a context, and one asks the activity to grant permissions for the data a drag event
 * carries.
 */
package schedule;

import android.app.Activity;
import android.content.Context;
import android.view.DragEvent;
import android.view.PointerIcon;

public final class DragAndDropUtils {
    public static PointerIcon getDragPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_GRABBING);
    }

    public static void requestDragPermissions(Activity activity, DragEvent event) {
        activity.requestDragAndDropPermissions(event);
    }

    public static PointerIcon getHandPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }
}
