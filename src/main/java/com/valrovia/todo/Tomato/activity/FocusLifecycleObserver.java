/*
 * Lifecycle observer for TomatoFocusActivity that acts only on ON_DESTROY, with mode picking the
 * task. Mode 0 unregisters the activity's timerChangeListener from ScheduleEventBus. Mode 1
 * unregisters its sensorListener from the SensorManager. Mode 2 and unknown modes start white
 * noise from the stored whiteNoise_type if the countdown timer is neither paused nor cancelled.
 */
package com.valrovia.todo.Tomato.activity;

import timer.CountDownTimer2;
import app.tomato.SoundPlayer;

public final class FocusLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final int mode;
    public final TomatoFocusActivity activity;

    public FocusLifecycleObserver(TomatoFocusActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        int mode = this.mode;
        TomatoFocusActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int initialValue = TomatoFocusActivity.INITIAL_VALUE;

                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    schedulebus.ScheduleEventBus.getInstance().unregister(activity.timerChangeListener);
                }
                return;
            }

            case 1: {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    // Sensor listeners stay registered until removed, so without this the
                    // SensorManager would keep delivering readings to the listener after the
                    // activity is destroyed.
                    activity.sensorManager.unregisterListener(activity.sensorListener);
                } else {
                    int initialValue = TomatoFocusActivity.INITIAL_VALUE;
                }
                return;
            }

            default:
            case 2: {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    CountDownTimer2 countDownTimer = activity.countDownTimer;
                    // countDownTimer must be non-null here, unlike in FocusSensorListener, which
                    // checks for null. The sound plays only while a countdown is still active.
                    if (!countDownTimer.paused && !countDownTimer.cancelled) {
                        // whiteNoise_type defaults to 0 when nothing is stored.
                        SoundPlayer.select(activity.kv.getInt("whiteNoise_type", 0)).play();
                    }
                } else {
                    int initialValue = TomatoFocusActivity.INITIAL_VALUE;
                }
                return;
            }
        }
    }
}
