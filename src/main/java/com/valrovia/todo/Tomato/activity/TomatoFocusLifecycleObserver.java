/*
 * Releases one of the focus activity's registrations or resources when an observed lifecycle
 * reaches ON_DESTROY, and the mode picks which one. Every other lifecycle event is ignored in
 * every mode. Each instance releases a single item, so releasing several of them takes one
 * observer per mode.
 */
package com.valrovia.todo.Tomato.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.un4seen.bass.BASS;

import broadcast.HabitChangeBroadcaster;
import bus.FocusStateBus;
import bus.StatisticsEventHub;
import app.tomato.SoundPlayer;

public final class TomatoFocusLifecycleObserver implements LifecycleEventObserver {
    /**
     * 0 removes refreshListener from HabitChangeBroadcaster, 1 removes popupListener from
     * FocusStateBus, 2 cancels notification 116, 3 stops and frees the sound player, and any other
     * value removes relatedEventCallback from StatisticsEventHub.
     */
    public final int mode;
    public final TomatoFocusActivity activity;

    public TomatoFocusLifecycleObserver(TomatoFocusActivity tomatoFocusActivity, int mode) {
        this.mode = mode;
        this.activity = tomatoFocusActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.mode) {
            case 0:
                TomatoFocusActivity tomatoFocusActivity = this.activity;
                int i = TomatoFocusActivity.INITIAL_VALUE;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    HabitChangeBroadcaster.getInstance().removeListener(tomatoFocusActivity.refreshListener);
                }
                break;
            case 1:
                TomatoFocusActivity tomatoFocusActivity2 = this.activity;
                int i2 = TomatoFocusActivity.INITIAL_VALUE;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FocusStateBus.getInstance().removeListener(tomatoFocusActivity2.popupListener);
                }
                break;
            case 2:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    TomatoFocusActivity tomatoFocusActivity3 = this.activity;
                    // Only the notification posted under id 116 is cancelled, through the
                    // activity's notificationHelper.
                    tomatoFocusActivity3.notificationHelper.cancel(116);
                } else {
                    int i3 = TomatoFocusActivity.INITIAL_VALUE;
                }
                break;
            case 3:
                TomatoFocusActivity tomatoFocusActivity4 = this.activity;
                int i4 = TomatoFocusActivity.INITIAL_VALUE;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The channel under heHandle is stopped before free() is called on the same
                    // SoundPlayer instance.
                    BASS.BASS_ChannelStop(SoundPlayer.getInstance().heHandle);
                    SoundPlayer.getInstance().free();
                    break;
                }
                break;
            default:
                TomatoFocusActivity tomatoFocusActivity5 = this.activity;
                int i5 = TomatoFocusActivity.INITIAL_VALUE;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    StatisticsEventHub.getInstance().removeListener(tomatoFocusActivity5.relatedEventCallback);
                    break;
                }
                break;
        }
    }
}
