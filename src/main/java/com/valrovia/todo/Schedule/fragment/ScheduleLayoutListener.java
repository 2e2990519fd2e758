/*
 * Posts one RefreshEvent on the default EventBus at the schedule list's first pre-draw, then
 * removes itself so later frames post nothing.
 */
package com.valrovia.todo.Schedule.fragment;

import android.view.ViewTreeObserver;

import org.greenrobot.eventbus.EventBus;
import event.RefreshEvent;

public final class ScheduleLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    
    public final ScheduleDisplayFragment owner;
    
    public ScheduleLayoutListener(ScheduleDisplayFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean onPreDraw() {
        EventBus.getDefault().post(new RefreshEvent());
        if (owner.scheduleList.getViewTreeObserver().isAlive())
            //移除监听器，防止反复调用
            owner.scheduleList.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels this draw pass and schedules another one.
        return false;
    }
}
