/*
 * Labels month values as truncated integers plus 月, so 3.0 shows as 3月.
 */
package com.valrovia.todo.Tomato.fragment;

public final class MonthAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        return ((int) value) + "月";
    }
}
