/*
 * Fills under the line down to the minimum of the left axis of host.nearlyTomatoChart. The minimum
 * is read fresh on each call, so the fill follows axis changes.
 */
package com.valrovia.todo.Tomato.fragment;

public final class RightAxisMinProvider implements com.github.mikephil.charting.formatter.IFillFormatter {

    public final TomatoOverviewFragment host;

    public RightAxisMinProvider(TomatoOverviewFragment host) {
        this.host = host;
    }

    @Override
    public final float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet e, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider v) {
        return host.nearlyTomatoChart.getAxisLeft().getAxisMinimum();
    }
}
