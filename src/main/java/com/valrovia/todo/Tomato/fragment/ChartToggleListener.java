/*
 * Switches the statistics chart between its day and month views when a button in its toggle group
 * becomes checked. If the chosen view has no cached series or no labels yet, it starts a thread
 * running ChartDataLoader in mode 1, which reads the toggle itself to pick days or months.
 * Otherwise it restores the cached series, the label count saved by that loader and the same
 * axis-range rules, then redraws with an animation.
 */
package com.valrovia.todo.Tomato.fragment;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.valrovia.todo.R;

import app.toolkit.ValueArrays;

/**
 * 操作统计图模式切换事件（日有自己的Y轴，月有自己的Y轴）
 */
public final class ChartToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    // 控件实例
    public final TomatoOverviewFragment fragment;

    public ChartToggleListener(TomatoOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button being unchecked. Only the newly checked button acts.
        if (isChecked) {
            // 天和月图表数据手动切换并刷新
            if (checkedId == R.id.btn_day2) {
                if (fragment.periodDurationSeries == null ||
                        ValueArrays.isEmptyCollection(fragment.durationValues)) {
                    // Mode 1 runs loadChartData. If tomatoLock is already held by a running load,
                    // this new thread does nothing.
                    new Thread(new ChartDataLoader(fragment, 1)).start();
                } else {
                    // When periodDurationEmpty is true, the no-data text is shown and the same fixed
                    // axis values 0 and 2 are used as in the empty case of ChartDataLoader.
                    fragment.lineNoData2Text.setVisibility(
                            fragment.periodDurationEmpty ? View.VISIBLE : View.GONE);
                    fragment.nearlyTomatoChart.getAxisLeft().setLabelCount(
                            fragment.durationSelectedIndex);
                    // 控制左侧纵轴显示范围，体验更好
                    if (fragment.periodDurationEmpty) {
                        fragment.nearlyTomatoChart.getAxisLeft().setAxisMinimum(0);
                        fragment.nearlyTomatoChart.getAxisLeft().setAxisMaximum(2);
                    } else {
                        fragment.nearlyTomatoChart.getAxisLeft().resetAxisMinimum();
                        // The top is pinned to 2 while maxDuration is below 2, matching
                        // ChartDataLoader, so a peak of 1 still shows an axis from 0 to 2.
                        if (fragment.maxDuration < 2)
                            fragment.nearlyTomatoChart.getAxisLeft().setAxisMaximum(2);
                        else fragment.nearlyTomatoChart.getAxisLeft().resetAxisMaximum();
                    }
                    // Data is set before invalidate so that both the redraw and the 800 ms Y
                    // animation use the chosen series.
                    fragment.nearlyTomatoChart.setData(fragment.periodDurationSeries);
                    // 刷新
                    fragment.nearlyTomatoChart.invalidate();
                    // 添加显示动画
                    fragment.nearlyTomatoChart.animateY(800);
                }
            } else {
                if (fragment.periodTomatoSeries == null ||
                        ValueArrays.isEmptyCollection(fragment.tomatoValues)) {
                    // This uses the same mode 1 loader as the day case. The month branch runs
                    // there because btn_day2 is no longer checked when the loader reads the
                    // toggle.
                    new Thread(new ChartDataLoader(fragment, 1)).start();
                } else {
                    fragment.lineNoData2Text.setVisibility(
                            fragment.periodTomatoEmpty ? View.VISIBLE : View.GONE);
                    fragment.nearlyTomatoChart.getAxisLeft().setLabelCount(
                            fragment.tomatoSelectedIndex);
                    // 控制左侧纵轴显示范围，体验更好
                    if (fragment.periodTomatoEmpty) {
                        fragment.nearlyTomatoChart.getAxisLeft().setAxisMinimum(0);
                        fragment.nearlyTomatoChart.getAxisLeft().setAxisMaximum(2);
                    } else {
                        fragment.nearlyTomatoChart.getAxisLeft().resetAxisMinimum();
                        // The month view uses maxTomatoCount under the same below-2 rule.
                        if (fragment.maxTomatoCount < 2)
                            fragment.nearlyTomatoChart.getAxisLeft().setAxisMaximum(2);
                        else fragment.nearlyTomatoChart.getAxisLeft().resetAxisMaximum();
                    }
                    fragment.nearlyTomatoChart.setData(fragment.periodTomatoSeries);
                    // 刷新
                    fragment.nearlyTomatoChart.invalidate();
                    // 添加显示动画
                    fragment.nearlyTomatoChart.animateY(800);
                }
            }
        }
    }
}
