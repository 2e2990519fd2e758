/*
 * Formats values as hours by appending 小时 to the year fragment's decimalFormat output, so changing
 * that shared format changes these labels too.
 */
package com.valrovia.todo.Tomato.fragment;

public final class HourLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final TomatoYearStatisticsFragment fragment;

    public HourLabelFormatter(TomatoYearStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getFormattedValue(float value) {
        return fragment.decimalFormat.format(value) + "小时";
    }
}
