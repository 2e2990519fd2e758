/*
 * Labels axis values in hours: the year fragment's shared decimalFormat output followed by 小时, so
 * label precision follows that format.
 */
package com.valrovia.todo.Tomato.fragment;

public final class HourAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final TomatoYearStatisticsFragment fragment;

    public HourAxisFormatter(TomatoYearStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getFormattedValue(float value) {
        return fragment.decimalFormat.format(value) + "小时";
    }
}
