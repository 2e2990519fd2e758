/*
 * Opens the sign-in dialog when the user taps a day on the habit detail calendar. Three checks
 * must all pass: the selection comes from a click, the habit is not finished, and the day's time
 * in millis is not after now, so today qualifies but tomorrow does not. The selected year, month
 * and day are turned into a java.util.Calendar through DateUtils.toCalendar and passed to
 * Dialog_Habit_sign, which XPopup shows with focus requested.
 */
package com.valrovia.todo.HabitFormation.activity;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import dates.DateUtils;

public final class HabitDetailCalendarSelectListener implements CalendarView.OnCalendarSelectListener {
    public final HabitDetailActivity activity;

    public HabitDetailCalendarSelectListener(HabitDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Taps outside the calendar's allowed range do nothing.
     */
    @Override
    public final void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public final void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (isClick) {
            HabitDetailActivity activity = this.activity;
            if (!activity.habit.finished) {
                if (DateUtils.now().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    BasePopupView popupView = new Dialog_Habit_sign(activity,
                            activity.habit, DateUtils.toCalendar(calendar.getYear(),
                            calendar.getMonth(),
                            calendar.getDay()));
                    new XPopup.Builder(popupView.getContext()).isRequestFocus(true).asCustom(popupView).show();
                }
            }
        }
    }
}
