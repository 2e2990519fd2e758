package com.valrovia.todo.Schedule.fragment;

import dates.DateUtils;
import listener.ChangeListener;
import schedule.ScheduleParent;

/**
 * Reacts to completion changes coming from elsewhere.
 */
public final class FinishCheckedListener extends ChangeListener {
    
    public final ScheduleFinishFragment owner;
    
    public FinishCheckedListener(ScheduleFinishFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onFinishChanged(String uuid, boolean finish) {
        if (finish) {
            ScheduleParent parent = ScheduleParent.findByUuid(uuid);
            // Only items finished with a deadline strictly before today's start reach the adapter.
            // A deadline exactly at midnight today is excluded.
            if (parent.deadline.getTime() < DateUtils.todayStart().getTimeInMillis()) {
                owner.adapter.g(parent);
            }
        }
    }
}
