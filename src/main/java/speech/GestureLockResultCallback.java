/*
 * Gesture-lock listener that reports RESULT_OK to a caller that started the lock screen for a
 * result, then closes it; an error shows a redraw prompt.
 */
package speech;

import android.app.Activity;

import com.valrovia.todo.Home.activity.GestureLockActivity;

import com.example.gesturelock.IGestureListener;

public final class GestureLockResultCallback implements IGestureListener {
    public final GestureLockActivity activity;

    public GestureLockResultCallback(GestureLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternSet(String CIDs) {

    }

    @Override
    public void onPatternFinish() {
        // The result is set before finish() so it is in place when the activity closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onPatternError() {
        activity.titleText.setText("请重新绘制图案");
    }
}
