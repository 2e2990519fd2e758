/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * turns a value into the text of a label. The stand-in draws no labels, so only the app calls these.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
