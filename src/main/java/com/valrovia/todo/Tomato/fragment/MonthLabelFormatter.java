package com.valrovia.todo.Tomato.fragment;

import dates.DateUtils;

import java.util.Calendar;

public final class MonthLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    @Override
    public final String getFormattedValue(float value) {
        // Calendar.MONTH is 0 for January. The axis value is one-based, so it is compared with
        // that field plus one and printed as is.
        return DateUtils.now().get(Calendar.MONTH) + 1 == value ? "本月" : (int) value + "月";
    }
}
