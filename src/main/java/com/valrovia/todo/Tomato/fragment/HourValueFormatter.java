/*
 * Turns a chart value into text through StringBuilderUtils.formatWithUnit, using
 * fragment.decimalFormat and the unit "小时", with a new StringBuilder for each call.
 */
package com.valrovia.todo.Tomato.fragment;

import text.StringBuilderUtils;

/**
 * 小时单位Y轴标签文本
 */
public final class HourValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final TomatoOverviewFragment fragment;

    public HourValueFormatter(TomatoOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getFormattedValue(float value) {
        StringBuilder builder = new StringBuilder();
        return StringBuilderUtils.formatWithUnit(fragment.decimalFormat, value,
                builder, "小时");
    }
}
