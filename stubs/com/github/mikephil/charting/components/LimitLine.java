/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * a line drawn across an axis at a value, in a colour.
 */
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {

    private final float mLimit;
    private final int mLineColor;

    public LimitLine(float limit, int lineColor) {
        mLimit = limit;
        mLineColor = lineColor;
    }
}
