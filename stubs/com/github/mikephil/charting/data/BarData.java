/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * the bar sets of a bar chart and the width of a bar (in x units).
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    protected float mBarWidth = 0.85f;

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }
}
