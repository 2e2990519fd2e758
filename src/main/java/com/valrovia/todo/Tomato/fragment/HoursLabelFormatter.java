/*
 * Labels a chart value as hours: host.decimalFormat formats the number and 小时 is appended, so the
 * digits shown depend entirely on that format's pattern.
 */
package com.valrovia.todo.Tomato.fragment;

public final class HoursLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final TomatoOverviewFragment host;

    public HoursLabelFormatter(TomatoOverviewFragment host) {
        this.host = host;
    }

    @Override
    public final String getFormattedValue(float value) {
        return new StringBuilder()
                .append(host.decimalFormat.format(value))
                .append("小时")
                .toString();
    }
}
