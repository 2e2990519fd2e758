/*
 * Formats the line chart's left-axis values as hours through the owner's hourFormat pattern
 * "0.##", so 1.25 shows as "1.25小时" and 4.0 as "4小时".
 */
package com.valrovia.todo.Tomato.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 月统计折线图左轴的格式化器，数值后加“小时”
 */
public final class LeftAxisHourFormatter extends ValueFormatter {
    public final TomatoStatisticsMonthFragment owner;

    public LeftAxisHourFormatter(TomatoStatisticsMonthFragment owner) {
        this.owner=owner;
    }

    @Override
    public final String getFormattedValue(float value) {
        return owner.hourFormat.format(value) + "小时";
    }
}
