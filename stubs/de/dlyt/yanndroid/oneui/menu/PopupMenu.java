// Replacement written for this build: the OneUI design library is not served here.
// Own code, from what the app calls; not the library's source.
package de.dlyt.yanndroid.oneui.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A popup shown below an anchor view, moved sideways by a horizontal offset. */
public class PopupMenu extends PopupWindow {
    private final View anchor;
    private int horizontalOffset;

    public PopupMenu(View anchor, View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
    }

    public int getHorizontalOffset() {
        return horizontalOffset;
    }

    /** Shows the popup, or moves it when it is showing, at the given offsets from the anchor. */
    public void show(int xOffset, int yOffset) {
        horizontalOffset = xOffset;
        if (isShowing()) {
            update(anchor, xOffset, yOffset, -1, -1);
        } else {
            showAsDropDown(anchor, xOffset, yOffset);
        }
    }
}
