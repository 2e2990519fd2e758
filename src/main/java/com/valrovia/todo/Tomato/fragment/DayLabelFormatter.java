package com.valrovia.todo.Tomato.fragment;

import dates.DateUtils;

import java.util.Calendar;

public final class DayLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    @Override
    public final String getFormattedValue(float value) {
        String returnValue;
        // Compared with today's day of month: equal gives 今天, smaller gives the day number with 日,
        // larger gives a month label.
        float today = DateUtils.now().get(Calendar.DAY_OF_MONTH);
        if (today == value) {
            returnValue = "今天";
        } else if (today < value) {
            // Larger values are labelled with the 1-based number of the previous month, taken
            // from day 1 of this month stepped back one month.
            Calendar c = Calendar.getInstance();
            Calendar copyCalendar = (Calendar) c.clone();
            c.clear();
            c.set(copyCalendar.get(Calendar.YEAR), copyCalendar.get(Calendar.MONTH), 1);
            c.add(Calendar.MONTH, -1);
            returnValue = (c.get(Calendar.MONTH) + 1) + "月";
        } else {
            returnValue = new StringBuilder()
                    .append((int) value)
                    .append("日")
                    .toString();
        }
        return returnValue;
    }
}
