/*
 * Keeps an open day detail screen in step with day changes and ignores events for other days. An
 * update reloads the day and rebuilds the toolbar.
 */
package com.valrovia.todo.Days.activity;

import app.day.Day;
import events.DayObserver;

public final class DayDetailUpdateListener extends DayObserver {
    public final DayDetailActivity activity;

    public DayDetailUpdateListener(DayDetailActivity dayDetailActivity) {
        this.activity = dayDetailActivity;
    }

    @Override
    public final void onUpdated(Day day) {
        DayDetailActivity dayDetailActivity = this.activity;
        if (dayDetailActivity.dayInfo.uuid.equals(day.uuid)) {
            // The old Day is kept so its computeDate can be compared after the reload. The
            // countdown is refreshed only when that date changed.
            Day day2 = dayDetailActivity.dayInfo;
            dayDetailActivity.loadDay(day.uuid);
            dayDetailActivity.setupToolbar();
            if (day2.computeDate.equals(dayDetailActivity.dayInfo.computeDate)) {
                return;
            }
            dayDetailActivity.refreshCountdown();
        }
    }

    @Override
    public final void onDeleted(Day day) {
        // Deletion of the shown day closes this screen.
        if (this.activity.dayInfo.uuid.equals(day.uuid)) {
            this.activity.finish();
        }
    }
}
