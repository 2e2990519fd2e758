/*
 * Shows hour-of-day bar labels below 10 with a leading zero and truncates fractions, so 7 gives
 * "07" and 15 gives "15".
 */
package com.valrovia.todo.Tomato.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 月统计柱状图x轴的格式化器，数字小于10时前面补0
 */
public final class ZeroPadHourFormatter extends ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        String prefix = value < 10 ? "0" : "";
        return prefix + (int) value;
    }
}
