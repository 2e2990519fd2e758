/*
 * Posts a ListDrawnEvent on the default EventBus just before the day list's next draw, then
 * detaches so the event is sent once.
 */
package com.valrovia.todo.Days.fragment;

import android.view.ViewTreeObserver;

import org.greenrobot.eventbus.EventBus;
import dayevent.ListDrawnEvent;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final DaysListFragment fragment;

    public PreDrawListener(DaysListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        EventBus.getDefault().post(new ListDrawnEvent());
        DaysListFragment f = fragment;
        // The isAlive check avoids calling remove on a dead observer, which would throw.
        if (f.dayList.getViewTreeObserver().isAlive()) {
            f.dayList.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning false cancels this drawing pass; the listener is already removed, so the next
        // pass goes ahead.
        return false;
    }
}
