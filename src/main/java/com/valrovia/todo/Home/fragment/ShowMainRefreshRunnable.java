package com.valrovia.todo.Home.fragment;

import org.greenrobot.eventbus.EventBus;
import events.RefreshEvent;

/**
 * Posts RefreshEvent(4) on the default EventBus. It is a Runnable so it can be scheduled with
 * postDelayed.
 */
public final class ShowMainRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        EventBus.getDefault().post(new RefreshEvent(4));
    }
}
