/*
 * Drives the count-up timer by phone orientation. A z reading below -9 taps play to resume a
 * paused, running timer. Any other reading taps pause on a running timer and shows a hint to turn
 * the phone face down. Readings that arrive before countUpTimer exists are ignored.
 */
package com.valrovia.todo.Tomato.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import timer.PausableTimer;
import app.toolkit.AppUtils;

public final class FlipScreenSensorListener implements SensorEventListener {
    public final TomatoChronoActivity activity;
    public FlipScreenSensorListener(TomatoChronoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        PausableTimer timer = activity.countUpTimer;
        if (timer == null) {
            return;
        }
        if (event.values[2] < -9) { // 屏幕背面朝上
            if (timer.paused&&timer.running) {
                activity.playButton.performClick();
            }
        } else { // 屏幕正面朝上
            if (!timer.paused&&timer.running) {
                activity.pauseButton.performClick();
                AppUtils.showSnackbarAction(activity.rootLayout, "将手机翻转屏幕朝下开始专注", 1000, "知道了");
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
