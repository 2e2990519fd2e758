/*
 * Drives a lock popup and listener cleanup for TomatoChronoActivity from lifecycle events, with
 * the constructor's mode choosing the job. In mode 0 the popup is shown when the activity pauses
 * with its count-up timer running. It is dismissed on resume and released through dismissInstance
 * on destroy. Mode 1 and any other value only unregister a listener on ON_DESTROY.
 */
package com.valrovia.todo.Tomato.activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_lock;

import broadcast.HabitChangeBroadcaster;
import app.callbacks2.UiRunnable;
import bus.FocusStateBus;
import com.lxj.xpopup.XPopup;
import timer.PausableTimer;

public final class ChronoDialogLockObserver implements LifecycleEventObserver {
    public final TomatoChronoActivity activity;
    /**
     * 0 handles the lock popup. 1 removes timerListener from HabitChangeBroadcaster. Any other
     * value removes clockListener from FocusStateBus.
     */
    public final int mode;

    public ChronoDialogLockObserver(TomatoChronoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (mode) {
            case 0:
                int INITIAL_VALUE = TomatoChronoActivity.DEFAULT_VALUE;
                TomatoChronoActivity activity = this.activity;
                if (event == Lifecycle.Event.ON_RESUME) {
                    BasePopupView instance = Tomato_dialog_lock.getInstance(1, activity);
                    instance.dismiss();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    PausableTimer timer = activity.countUpTimer;
                    // No popup is shown when the activity has no count-up timer or the timer is
                    // not running.
                    if (timer != null && timer.running) {
                        XPopup.Builder dialogX = new XPopup.Builder(activity);
                        // The popup view is kept after dismissal, so the ON_RESUME branch can
                        // dismiss it without tearing it down.
                        dialogX.isDestroyOnDismiss(false);
                        dialogX.isPopupOnTop(true);
                        // One false value turns off both back-press and outside-touch dismissal,
                        // so the user cannot close the popup that way.
                        Boolean valueOf = Boolean.valueOf(false);
                        dialogX.dismissOnBackPressed(valueOf);
                        dialogX.dismissOnTouchOutside(valueOf);
                        BasePopupView instance = Tomato_dialog_lock.getInstance(1, activity);
                        dialogX.asCustom(instance).show();

                        // A UiRunnable with code 3 is posted to the activity's handler after
                        // show(), so it runs on a later pass of the main loop rather than inside
                        // this callback.
                        activity.handler.post(new UiRunnable(3, activity));
                    }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    Tomato_dialog_lock.dismissInstance();
                }
                break;
            case 1:
                INITIAL_VALUE = TomatoChronoActivity.DEFAULT_VALUE;
                activity = this.activity;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    HabitChangeBroadcaster.getInstance().removeListener(activity.timerListener);
                }
                break;
            default:
                INITIAL_VALUE = TomatoChronoActivity.DEFAULT_VALUE;
                activity = this.activity;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FocusStateBus.getInstance().removeListener(activity.clockListener);
                }
        }
    }
}
