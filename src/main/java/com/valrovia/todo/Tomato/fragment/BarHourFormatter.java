/*
 * Formats the bar chart's left-axis values as hours through the owning fragment's shared
 * hourFormat, so 2.5 becomes "2.5小时" and 3 becomes "3小时".
 */
package com.valrovia.todo.Tomato.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 月统计柱状图左轴的格式化器，数值后加“小时”
 */
public final class BarHourFormatter extends ValueFormatter {
    public final TomatoStatisticsMonthFragment owner;

    public BarHourFormatter(TomatoStatisticsMonthFragment owner) {
        this.owner=owner;
    }

    @Override
    public final String getFormattedValue(float value) {
        return owner.hourFormat.format(value) + "小时";
    }
}
