/*
 * Truncates to an integer and zero-pads values below 10, so 7.6 shows as 07 and 12.0 as 12.
 */
package com.valrovia.todo.Tomato.fragment;

public final class TwoDigitFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        return (value < 10 ? "0" : "") + (int) value;
    }
}
