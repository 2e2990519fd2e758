/*
 * Posts a RefreshEvent on the default EventBus when run, with the event's argument chosen by kind.
 */
package com.valrovia.todo.Days.fragment;

import org.greenrobot.eventbus.EventBus;
import events.RefreshEvent;

public final class PostEventRunnable implements Runnable {

    public final int kind;

    public PostEventRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // kind 0 posts RefreshEvent(3), and every other kind posts RefreshEvent(0).
            case 0: {
                int dayType = DaysListFragment.DEFAULT_DAY_TYPE;
                EventBus.getDefault().post(new RefreshEvent(3));
                break;
            }
            default: {
                EventBus.getDefault().post(new RefreshEvent(0));
                break;
            }
        }
    }
}
