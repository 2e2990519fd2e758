/*
 * Labels values as whole minutes, truncating toward zero, so 12.9 shows as 12分钟.
 */
package com.valrovia.todo.Tomato.fragment;

public final class MinuteAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        return String.format("%d分钟", (int) value);
    }
}
