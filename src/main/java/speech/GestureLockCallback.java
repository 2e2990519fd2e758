/*
 * Gesture-lock listener that closes the lock screen on a correct pattern without setting a result.
 * It shows a redraw prompt on error and ignores onPatternSet.
 */
package speech;

import com.valrovia.todo.Home.activity.GestureLockActivity;

import com.example.gesturelock.IGestureListener;

public final class GestureLockCallback implements IGestureListener {
    public final GestureLockActivity activity;

    public GestureLockCallback(GestureLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternSet(String CIDs) {

    }

    @Override
    public void onPatternFinish() {
        activity.finish();
    }

    @Override
    public void onPatternError() {
        activity.titleText.setText("请重新绘制图案");
    }
}
