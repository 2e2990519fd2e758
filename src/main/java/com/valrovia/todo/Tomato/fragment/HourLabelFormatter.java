package com.valrovia.todo.Tomato.fragment;

public final class HourLabelFormatter extends w4.d_2 {
    public final TomatoYearStatisticsFragment fragment;

    public HourLabelFormatter(TomatoYearStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String a(float value) {
        // Uses the fragment's shared formatter, e.g. 1.25 gives "1.25小时" and 2.0 gives "2小时".
        return fragment.decimalFormat.format(value) + "小时";
    }
}
