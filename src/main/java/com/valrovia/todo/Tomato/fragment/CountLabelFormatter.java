/*
 * Labels a chart value as a whole count followed by 个, truncating toward zero, so 3.9 becomes 3个.
 */
package com.valrovia.todo.Tomato.fragment;

public final class CountLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    @Override
    public final String getFormattedValue(float value) {
        return String.format("%d个", (int) value);
    }
}
