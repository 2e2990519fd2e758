/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * the slices of a pie chart.
 */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
