/*
 * Fills under the line down to the left-axis minimum of host.nearlyDurationChart. The minimum is
 * read on every call, so the fill follows later axis changes.
 */
package com.valrovia.todo.Tomato.fragment;

public final class LeftAxisMinProvider implements com.github.mikephil.charting.formatter.IFillFormatter {
    public final TomatoOverviewFragment host;

    public LeftAxisMinProvider(TomatoOverviewFragment host) {
        this.host = host;
    }

    @Override
    public final float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet e, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider v) {
        return host.nearlyDurationChart.getAxisLeft().getAxisMinimum();
    }
}
