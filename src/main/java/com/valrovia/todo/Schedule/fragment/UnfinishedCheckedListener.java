package com.valrovia.todo.Schedule.fragment;

import dates.DateUtils;
import listener.ChangeListener;
import schedule.ScheduleParent;

/**
 * Mirror of FinishCheckedListener that reacts when an item is marked unfinished again.
 */
public final class UnfinishedCheckedListener extends ChangeListener {
    
    public final ScheduleUnfinishFragment owner;
    
    public UnfinishedCheckedListener(ScheduleUnfinishFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onFinishChanged(String uuid, boolean finish) {
        if (!finish) {
            ScheduleParent parent = ScheduleParent.findByUuid(uuid);
            // Only overdue items, with a deadline strictly before today's start, are passed to the
            // controller, matching the loader's filter.
            if (parent.deadline.getTime() < DateUtils.todayStart().getTimeInMillis()) {
                owner.scheduleController.g(parent);
            }
        }
    }
}
