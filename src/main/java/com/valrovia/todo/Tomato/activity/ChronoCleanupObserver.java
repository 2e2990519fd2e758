/*
 * Releases resources tied to a TomatoChronoActivity when its lifecycle ends. The mode given at
 * construction binds each instance to one job. Every branch of onStateChanged acts only on
 * ON_DESTROY and ignores all other events.
 */
package com.valrovia.todo.Tomato.activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.un4seen.bass.BASS;

import schedulebus.ScheduleEventBus;
import app.tomato.SoundPlayer;

public final class ChronoCleanupObserver implements LifecycleEventObserver {
    public final TomatoChronoActivity activity;
    /**
     * Selects the branch. 0 unregisters the sensor listener. 1 removes dataListener from
     * ScheduleEventBus. 2 stops and frees the sound player. Any other value handles white noise
     * for the count-up timer.
     */
    public final int mode;

    public ChronoCleanupObserver(TomatoChronoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        TomatoChronoActivity activity = this.activity;
        switch (mode) {
            case 0:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.sensorManager.unregisterListener(activity.sensorListener);
                } else {
                    int INITIAL_VALUE = TomatoChronoActivity.DEFAULT_VALUE;
                }
                break;
            case 1: {
                int INITIAL_VALUE = TomatoChronoActivity.DEFAULT_VALUE;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ScheduleEventBus.getInstance().removeListener(activity.dataListener);
                }
                break;
            }
            case 2: {
                int INITIAL_VALUE = TomatoChronoActivity.DEFAULT_VALUE;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The channel is stopped through the handle read from the singleton before
                    // free() is called on that singleton.
                    BASS.BASS_ChannelStop(SoundPlayer.getInstance().heHandle);
                    SoundPlayer.getInstance().free();
                }
                break;
            }
            default:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Sound starts only when a count-up timer exists and is running and not
                    // paused. A null, stopped or paused timer leaves it silent.
                    if (activity.countUpTimer != null && !activity.countUpTimer.paused && activity.countUpTimer.running) {
                        SoundPlayer.select(activity.kv.getInt("whiteNoise_type", 0)).play();
                    }
                } else {
                    int INITIAL_VALUE = TomatoChronoActivity.DEFAULT_VALUE;
                }
        }
    }
}
