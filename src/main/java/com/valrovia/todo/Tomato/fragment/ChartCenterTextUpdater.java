/*
 * Runnable that pushes a finished day result into the day statistics fragment. It writes the
 * minutes to the duration text and the pie chart's center, installs the prepared PieData, clears
 * any highlight and replays a one-second Y animation. It touches views, so it must run on the UI
 * thread.
 */
package com.valrovia.todo.Tomato.fragment;

import com.valrovia.todo.R;

import java.text.DecimalFormat;
import com.google.android.material.color.MaterialColors;

public final class ChartCenterTextUpdater implements Runnable {
    public final com.github.mikephil.charting.data.PieData chartData;
    public final TomatoDayStatisticsFragment fragment;

    public final float minutes;

    public ChartCenterTextUpdater(TomatoDayStatisticsFragment fragment, float minutes, com.github.mikephil.charting.data.PieData chartData) {
        this.fragment = fragment;

        this.minutes = minutes;
        this.chartData = chartData;
    }


    @Override
    public final void run() {
        fragment.tomatoDurationText.setText(new DecimalFormat("##0.00").format((double) minutes));
        // The same two-decimal pattern is used for both texts, e.g. 12.5 gives 12.50min and 0.5
        // gives 0.50min.
        fragment.durationDistributionChart.setCenterText(new DecimalFormat("##0.00").format((double) minutes) + "min");
        fragment.durationDistributionChart.setCenterTextColor(MaterialColors.getColor(fragment.requireContext(), R.attr.black27, -1));
        fragment.durationDistributionChart.setData(chartData);
        fragment.durationDistributionChart.highlightValues(null);
        fragment.durationDistributionChart.animateY(1000);
        fragment.durationDistributionChart.invalidate();
    }
}
