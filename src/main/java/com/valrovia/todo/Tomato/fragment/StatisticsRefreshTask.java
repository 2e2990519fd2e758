package com.valrovia.todo.Tomato.fragment;

import bus.MessageBus;
import bus.RefreshEvent;

/**
 * Each run posts a RefreshEvent with code 2 on the shared MessageBus.
 */
public final class StatisticsRefreshTask implements Runnable {
    @Override
    public final void run() {
        MessageBus.getInstance().post(new RefreshEvent(2));
    }
}
