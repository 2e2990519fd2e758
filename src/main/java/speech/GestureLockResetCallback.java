package speech;

import com.valrovia.todo.Home.activity.GestureLockActivity;

import com.example.gesturelock.IGestureListener;

/**
 * A finished pattern hands over to setup mode (initSetupMode) instead of closing. An error only changes the
 * title text.
 */
public final class GestureLockResetCallback implements IGestureListener {
    public final GestureLockActivity activity;

    public GestureLockResetCallback(GestureLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternSet(String CIDs) {

    }

    @Override
    public void onPatternFinish() {
        activity.initSetupMode();
    }

    @Override
    public void onPatternError() {
        activity.titleText.setText("请重新绘制图案");
    }
}
