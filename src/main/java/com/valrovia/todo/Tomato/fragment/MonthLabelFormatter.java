package com.valrovia.todo.Tomato.fragment;

import dates.DateUtils;

import java.util.Calendar;

public final class MonthLabelFormatter extends w4.d_2 {

    @Override
    public final String a(float value) {
        // Calendar.MONTH is 0 for January. The axis value is compared with that raw field and
        // printed as is.
        return DateUtils.now().get(Calendar.MONTH) == value ? "本月" : (int) value + "月";
    }
}
