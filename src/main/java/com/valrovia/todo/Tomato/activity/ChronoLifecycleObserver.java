/*
 * Cleans up after TomatoChronoActivity on ON_DESTROY, with mode picking the task. Mode 0 cancels
 * notification 116 through the activity's notificationManager. Other modes remove the activity's
 * eventListener from StatisticsEventHub. Events other than ON_DESTROY do nothing.
 */
package com.valrovia.todo.Tomato.activity;

import bus.StatisticsEventHub;

public final class ChronoLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final int mode;
    public final TomatoChronoActivity activity;

    public ChronoLifecycleObserver(TomatoChronoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        int mode = this.mode;
        TomatoChronoActivity activity = this.activity;
        switch (mode) {
            case 0: {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    // The id must match the one the notification was posted with, or the cancel
                    // has no effect.
                    activity.notificationManager.cancel(116);
                } else {
                    int defaultValue = TomatoChronoActivity.DEFAULT_VALUE;
                }
                return;
            }
            default: {
                int defaultValue = TomatoChronoActivity.DEFAULT_VALUE;
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    // Removing the listener on destroy stops the hub from delivering events to the
                    // listener of a destroyed activity.
                    StatisticsEventHub.getInstance().removeListener(activity.eventListener);
                }
                return;
            }
        }
    }
}
