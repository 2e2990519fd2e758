/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * the bars of a bar chart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries) {
        super(entries);
    }
}
