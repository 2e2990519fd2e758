/*
 * Aborts b's animation and posts a non-smooth SmartDragScrollRunnable back to scroll 0 (a distance
 * of -500 from scrollY 500), then sets h to 4.
 */
package ui.popup;

import com.lxj.xpopup.widget.SmartDragLayout;

public final class SmartDragCollapseRunnable implements Runnable {
    public final SmartDragLayout layout;

    public SmartDragCollapseRunnable(SmartDragLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.b.abortAnimation();// 关闭动画interrupt
        final int finalY = 0 - layout.getScrollY();
        layout.post(new SmartDragScrollRunnable(layout, finalY, false));
        layout.h = 4;
    }
}
