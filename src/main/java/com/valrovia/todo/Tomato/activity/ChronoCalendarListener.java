/*
 * Habit-progress callback for TomatoChronoActivity. It posts event 0 to StatisticsEventHub when
 * today's progress on the linked habit is undone or reaches the habit's target amount.
 */
package com.valrovia.todo.Tomato.activity;

import bus.StatisticsEventHub;
import events.TimerCallbacks;
import app.habit.Habit;
import dates.DateUtils;

import java.util.Calendar;

public final class ChronoCalendarListener extends TimerCallbacks {
    public final TomatoChronoActivity activity;

    public ChronoCalendarListener(TomatoChronoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressAt(Habit item, Calendar date, int addition) {
        TomatoChronoActivity activity = this.activity;
        // All checks must pass: relation type 2, a uuid equal to the habit's, and a date on the
        // current day. For example, with amount 3, addition 3 posts, 2 does not, and -1 always
        // posts.
        if (activity.relateInfo.first.intValue() == 2) {
            if (activity.relateInfo.second.equals(item.uuid)) {
                if (DateUtils.isSameDay(date, Calendar.getInstance())) {
                    // 记录撤销或已达到目标数量
                    if (addition == -1 || addition >= item.amount) {
                        StatisticsEventHub.getInstance().post(0, null);
                    }
                }
            }
        }
    }
}
