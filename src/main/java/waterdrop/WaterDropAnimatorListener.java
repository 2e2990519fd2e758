/*
 * Drives a two-circle water-drop shape from the animator's float value. Each frame recomputes the
 * view's old and new circles from the view's base radii rather than from the previous frame, then
 * asks for a redraw with postInvalidate.
 */
package waterdrop;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.valrovia.todo.SmartRefresh.waterdrop.WaterDropView;

/**
 * 随动画进度更新两个圆的半径与位置
 */
public final class WaterDropAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private final WaterDropView waterDropView;
    public WaterDropAnimatorListener(WaterDropView view) {
        this.waterDropView = view;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        float percent = (float) animation.getAnimatedValue(); // 百分比

        // Example with oldRadius 20, newRadius 10 and percent 0.5: the old circle shrinks to 17.5,
        // the new one gets radius 15, and its center sits 40 below the old circle's center.
        queryOldCircle().radius = (float) (queryOldRadius() - 0.25 * percent * queryOldRadius()); // 把半径重新设置

        queryNewCircle().radius = queryOldRadius() + (queryNewRadius() - queryOldRadius()) * percent;
        queryNewCircle().centerY = queryOldCircle().centerY + 4 * queryOldRadius() * percent;

        waterDropView.postInvalidate();
    }

    private WaterDropState queryOldCircle() {
        return waterDropView.oldCircle;
    }

    private WaterDropState queryNewCircle() {
        return waterDropView.newCircle;
    }

    private int queryOldRadius() {
        return waterDropView.oldRadius;
    }

    private int queryNewRadius() {
        return waterDropView.newRadius;
    }
}
