/*
 * Aborts b and calls smoothSlideViewTo on it, moving the layout's d to minus its own width when e
 * is Edge.Left, or else to the layout's width; a d 300 wide on the left goes to x -300.
 */
package ui.popup;

import com.lxj.xpopup.widget.PopupDrawerLayout;

import app.insets.AnimatorFactory;
import app.side.Edge;

public final class PopupDrawerCloseRunnable implements Runnable {
    public final PopupDrawerLayout layout;

    public PopupDrawerCloseRunnable(PopupDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.b.abort();
        layout.b.smoothSlideViewTo(layout.d, layout.e == Edge.Left ? -layout.d.getMeasuredWidth() : layout.getMeasuredWidth(), 0);
        AnimatorFactory.Compat.postInvalidateOnAnimation(layout);
    }
}
