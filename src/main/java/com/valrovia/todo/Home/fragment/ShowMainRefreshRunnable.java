package com.valrovia.todo.Home.fragment;

import event.AppEventBus;
import event.RefreshEvent;

/**
 * Posts RefreshEvent(4) on the default AppEventBus. It is a Runnable so it can be scheduled with
 * postDelayed.
 */
public final class ShowMainRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        AppEventBus.getDefault().post(new RefreshEvent(4));
    }
}
