package com.valrovia.todo.Tomato.fragment;

import text.StringBuilderUtils;

/**
 * 小时单位Y轴标签文本
 */
public final class HourValueFormatter extends w4.d_2 {
    public final TomatoOverviewFragment fragment;

    public HourValueFormatter(TomatoOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String a(float value) {
        // A new builder per call keeps calls independent. The value is formatted with the
        // fragment's decimalFormat and the unit "小时".
        StringBuilder builder = new StringBuilder();
        return StringBuilderUtils.formatWithUnit(fragment.decimalFormat, value,
                builder, "小时");
    }
}
