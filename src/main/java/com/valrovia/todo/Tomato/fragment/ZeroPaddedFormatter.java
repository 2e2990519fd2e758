/*
 * Pads single-digit values with a leading zero after truncation, e.g. 5.0 gives 05 and 23.4 gives
 * 23.
 */
package com.valrovia.todo.Tomato.fragment;

public final class ZeroPaddedFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        return (value < 10 ? "0" : "") + (int) value;
    }
}
