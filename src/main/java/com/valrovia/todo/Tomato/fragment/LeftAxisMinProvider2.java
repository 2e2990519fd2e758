/*
 * Places the fill line of a line data set at the left-axis minimum of the owning fragment's
 * tendency chart, so the shaded area reaches down to the bottom of the axis instead of stopping at
 * zero.
 */
package com.valrovia.todo.Tomato.fragment;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * 月统计折线图的填充线位置，取左轴最小值
 */
public final class LeftAxisMinProvider2 implements IFillFormatter {
    public final TomatoStatisticsMonthFragment owner;

    public LeftAxisMinProvider2(TomatoStatisticsMonthFragment owner) {
        this.owner=owner;
    }

    @Override
    public final float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // The minimum is read from the chart on each call, so it reflects whatever minimum the
        // axis holds at that time.
        return owner.tendencyChart.getAxisLeft().getAxisMinimum();
    }
}
