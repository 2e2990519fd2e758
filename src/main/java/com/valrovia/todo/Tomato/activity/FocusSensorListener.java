/*
 * Drives TomatoFocusActivity's countdown from phone orientation. Turning the screen face down
 * resumes a paused countdown; any other orientation pauses a running one and shows a snackbar
 * hint. It works by clicking the activity's play and pause buttons, so their listeners do the
 * timer work.
 */
package com.valrovia.todo.Tomato.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import timer.SharedTimer;
import app.toolkit.AppUtils;

public final class FocusSensorListener implements SensorEventListener {
    public final TomatoFocusActivity activity;

    public FocusSensorListener(TomatoFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        TomatoFocusActivity activity = this.activity;
        SharedTimer countDownTimer = activity.countDownTimer;
        // Readings that arrive before the countdown exists are dropped.
        if (countDownTimer == null) {
            return;
        }
        // z轴的重力分量，屏幕朝下时为负
        float zValue = event.values[2];
        // 屏幕朝下时继续计时，否则暂停
        if (zValue < -9) {
            // Face down means z below -9, so -9.5 takes this branch and a tilted -7 takes the
            // pause branch. Each branch acts only with time left and tick 101; for example, a
            // paused timer with 0 ms left stays paused even face down.
            if (countDownTimer.paused && countDownTimer.millisLeft > 0 && countDownTimer.tick == 101) { // 已暂停==>播放
                activity.playButton.performClick();
            }
        } else {
            if (!countDownTimer.paused && countDownTimer.millisLeft > 0 && countDownTimer.tick == 101) { // 播放==>已暂停
                activity.pauseButton.performClick();
                // The hint shows for 1000 ms each time a reading triggers a pause.
                AppUtils.showSnackbarAction(activity.rootLayout, "将手机翻转屏幕朝下开始专注", 1000, "知道了");
            }
        }
    }
}
