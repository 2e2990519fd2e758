/*
 * Calls smoothSlideViewTo on b, moving d to x 0 for Edge.Left, or else to its left edge minus its
 * width; a d at 1080 and 300 wide goes to 780.
 */
package ui.popup;

import com.lxj.xpopup.widget.PopupDrawerLayout;

import app.insets.AnimatorFactory;
import app.side.Edge;

public final class PopupDrawerOpenRunnable implements Runnable {
    public final PopupDrawerLayout layout;

    public PopupDrawerOpenRunnable(PopupDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.b.smoothSlideViewTo(layout.d, layout.e == Edge.Left ? 0 : layout.d.getLeft() - layout.d.getMeasuredWidth(), 0);
        AnimatorFactory.Compat.postInvalidateOnAnimation(layout);
    }
}
