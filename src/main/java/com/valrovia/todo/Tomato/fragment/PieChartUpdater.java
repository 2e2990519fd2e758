/*
 * Applies new pie data to the duration-distribution pie chart of either the month or the year
 * statistics fragment, chosen by mode: 0 selects the month fragment and any other value selects
 * the year fragment. The constructor only stores its arguments. run does all the work and touches
 * views, so it has to run on the main thread.
 */
package com.valrovia.todo.Tomato.fragment;

import android.graphics.Color;

import com.valrovia.todo.R;

import java.text.DecimalFormat;

import app.base.BaseFragment;
import com.github.mikephil.charting.data.PieData;
import com.google.android.material.color.MaterialColors;

/**
 * 更新月/年统计页饼图的任务，mode 为 0 时更新月统计页，其余更新年统计页
 */
public final class PieChartUpdater implements Runnable {
    public final int mode;
    /**
     * run casts this to the fragment type that matches mode, so a mismatched pair throws
     * ClassCastException.
     */
    public final BaseFragment fragment;
    public final float minutes;
    public final PieData pieData;

    /**
     * 创建任务
     * @param fragmentRef 所属片段
     * @param minutes 番茄总分钟
     * @param pieData 饼图数据
     * @param mode 0 为月统计页，其余为年统计页
     */
    public PieChartUpdater(BaseFragment fragmentRef, float minutes, PieData pieData, int mode) {
        this.mode=mode;
        this.fragment=fragmentRef;
        this.minutes = minutes;
        this.pieData = pieData;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                TomatoStatisticsMonthFragment frag = (TomatoStatisticsMonthFragment) fragment;
                // Two decimals here, so 90.456 shows as "90.46min". The year branch rounds to one
                // decimal and shows "90.5min".
                frag.distributionChart.setCenterText(new DecimalFormat("##0.00").format(minutes) + "min");
                frag.distributionChart.setCenterTextColor(MaterialColors.getColor(frag.requireContext(), R.attr.black27, Color.WHITE));
                frag.distributionChart.setData(pieData);
                // Clears any highlight left over from the previous data before the one-second Y
                // animation and the redraw.
                frag.distributionChart.highlightValues(null);
                frag.distributionChart.animateY(1000);
                frag.distributionChart.invalidate();
            }
            default -> {
                TomatoYearStatisticsFragment frag = (TomatoYearStatisticsFragment) fragment;
                frag.durationDistributionChart.setCenterText(new DecimalFormat("##0.0").format(minutes) + "min");
                frag.durationDistributionChart.setCenterTextColor(MaterialColors.getColor(frag.requireContext(), R.attr.black27, Color.WHITE));
                frag.durationDistributionChart.setData(pieData);
                frag.durationDistributionChart.highlightValues(null);
                frag.durationDistributionChart.animateY(1000);
                frag.durationDistributionChart.invalidate();
            }
        }
    }
}
