package com.valrovia.todo.Tomato.fragment;

import org.greenrobot.eventbus.EventBus;
import events.RefreshEvent;

/**
 * Each run posts a RefreshEvent with code 2 on the shared EventBus.
 */
public final class StatisticsRefreshTask implements Runnable {
    @Override
    public final void run() {
        EventBus.getDefault().post(new RefreshEvent(2));
    }
}
