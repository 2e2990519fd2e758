/*
 * Posts a smooth scroll of j minus scrollY, cut to a third when both d and g are true (900 becomes
 * 300), then sets h to 3.
 */
package ui.popup;

import com.lxj.xpopup.widget.SmartDragLayout;

public final class SmartDragExpandRunnable implements Runnable {
    public final SmartDragLayout layout;

    public SmartDragExpandRunnable(SmartDragLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        int frame = layout.j - layout.getScrollY();
        if (layout.d && layout.g) {
            frame /= 3;
        }

        layout.post(new SmartDragScrollRunnable(layout, frame, true));
        layout.h = 3;
    }
}
