/*
 * Calls startScroll on b from the current scroll position with a vertical distance, for a duration
 * of i when smooth and otherwise i * 0.8 (400 becomes 320), then requests an animation frame.
 */
package ui.popup;

import com.lxj.xpopup.widget.SmartDragLayout;

import app.insets.AnimatorFactory;

public final class SmartDragScrollRunnable implements Runnable {
    public final SmartDragLayout layout;
    public final int distance;
    public final boolean smooth;

    public SmartDragScrollRunnable(SmartDragLayout layout, int distance, boolean smooth) {
        this.layout = layout;
        this.distance = distance;
        this.smooth = smooth;
    }

    @Override
    public final void run() {
        layout.b.startScroll(layout.getScrollX(), layout.getScrollY(), 0, distance, (int) (smooth ? layout.i : layout.i * 0.8f));// PS: 展开的时间越短速度越快
        AnimatorFactory.Compat.postInvalidateOnAnimation(layout);
    }
}
