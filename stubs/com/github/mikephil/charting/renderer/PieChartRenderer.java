/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * holds the paint of a pie's centre text, which the chart draws.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Color;
import android.graphics.Paint;

public class PieChartRenderer {

    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer() {
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getPaintCenterText() {
        return mCenterTextPaint;
    }
}
