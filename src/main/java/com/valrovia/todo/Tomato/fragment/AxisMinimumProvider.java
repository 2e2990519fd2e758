/*
 * Sets where a filled line's area ends: at the left axis minimum of the year fragment's trend
 * chart, read on every call so the fill follows any change to that minimum.
 */
package com.valrovia.todo.Tomato.fragment;

public final class AxisMinimumProvider implements com.github.mikephil.charting.formatter.IFillFormatter {
    public final TomatoYearStatisticsFragment fragment;

    public AxisMinimumProvider(TomatoYearStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet entry, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider viewport) {
        return fragment.durationTendencyChart.getAxisLeft().getAxisMinimum();
    }
}
