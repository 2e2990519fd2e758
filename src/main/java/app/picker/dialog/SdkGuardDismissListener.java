/*
 * Dismisses the given FolderPopupWindow on click only when the API level is below 23; on newer
 * versions the click does nothing.
 */
package app.picker.dialog;

import android.os.Build;
import android.view.View;

public final class SdkGuardDismissListener implements View.OnClickListener {
    public final FolderPopupWindow popup;

    public SdkGuardDismissListener(FolderPopupWindow popup) {
        this.popup = popup;
    }

    public final void onClick(View view) {
        boolean isBeforeApi23 = Build.VERSION.SDK_INT < 23;
        if (isBeforeApi23) {
            popup.dismiss();
        }
    }
}
