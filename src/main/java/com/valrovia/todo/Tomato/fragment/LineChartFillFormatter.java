/*
 * Supplies the fill baseline for the month fragment's line chart: each time the fill is drawn it
 * reads the left axis minimum from the fragment's lineChart, so the shaded area reaches the axis
 * bottom as it stands then.
 */
package com.valrovia.todo.Tomato.fragment;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Anchors the line chart's area fill to the left axis minimum.
 */
class LineChartFillFormatter implements IFillFormatter {
    public final Tomato_Statistics_Month_Fragment fragment;
    public LineChartFillFormatter(Tomato_Statistics_Month_Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return fragment.lineChart.getAxisLeft().getAxisMinimum();
    }
}
