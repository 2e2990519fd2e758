package com.google.android.material.timepicker;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.fragment.ChartDataLoader;
import com.valrovia.todo.Tomato.fragment.TomatoOverviewFragment;

import app.toolkit.ValueArrays;

/**
 * The app's toggle-group listeners that sit under this name: callers write
 * {@code new FocusDurationToggleListener(kind, target)} and the kind picks the action on the target.
 * Kind 1: the day/month switch of the statistics overview's focus-duration chart (target
 * TomatoOverviewFragment); like ChartToggleListener does for the tomato-count chart, it shows the
 * series kept for that view, or loads it with ChartDataLoader mode 0 when none is kept.
 */
public final class FocusDurationToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int kind;
    public final Object target;

    public FocusDurationToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (kind == 1 && isChecked) {
            TomatoOverviewFragment fragment = (TomatoOverviewFragment) target;
            boolean day = checkedId == R.id.btn_day;
            com.github.mikephil.charting.data.LineData series = day ? fragment.nearlyDurationSeries : fragment.nearlyTomatoSeries;
            if (series == null || ValueArrays.isEmptyCollection(day ? fragment.nearlyDurationList : fragment.nearlyTomatoList)) {
                new Thread(new ChartDataLoader(fragment, 0)).start();
                return;
            }
            // The flags are true when the kept view had no records: the no-data text shows and the
            // left axis gets the same fixed range 0 to 3 as in ChartDataLoader's empty case.
            boolean empty = day ? fragment.nearlyDurationEmpty : fragment.nearlyTomatoEmpty;
            fragment.lineNoData1Text.setVisibility(empty ? View.VISIBLE : View.GONE);
            fragment.nearlyDurationChart.getAxisLeft().setLabelCount(day ? fragment.nearlyDurationIndex : fragment.nearlyTomatoIndex);
            if (empty) {
                fragment.nearlyDurationChart.getAxisLeft().setAxisMinimum(0);
                fragment.nearlyDurationChart.getAxisLeft().setAxisMaximum(3);
            } else {
                fragment.nearlyDurationChart.getAxisLeft().resetAxisMinimum();
                fragment.nearlyDurationChart.getAxisLeft().resetAxisMaximum();
            }
            fragment.nearlyDurationChart.setData(series);
            fragment.nearlyDurationChart.invalidate();
            fragment.nearlyDurationChart.animateY(800);
        }
    }
}
