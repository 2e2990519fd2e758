// Replacement written for this build: the OneUI design library is not served here.
// Own code, from what the app calls; not the library's source.
package de.dlyt.yanndroid.oneui.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The OneUI drawer screen: AndroidX's DrawerLayout (its drawer is the child with a
 * layout_gravity; openDrawer and closeDrawer move it).
 */
public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {
    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
