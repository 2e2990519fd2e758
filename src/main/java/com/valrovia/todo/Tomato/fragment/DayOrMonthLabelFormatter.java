/*
 * Axis labels follow host.nearlyDurationToggle. With btn_day checked they come from
 * nearlyDurationList, otherwise from nearlyTomatoList, at the value truncated to an index. That
 * list must hold an entry for every axis value, or get throws.
 */
package com.valrovia.todo.Tomato.fragment;

import com.valrovia.todo.R;

public final class DayOrMonthLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    public final TomatoOverviewFragment host;

    public DayOrMonthLabelFormatter(TomatoOverviewFragment host) {
        this.host = host;
    }

    @Override
    public final String getFormattedValue(float value) {
        return host.nearlyDurationToggle.getCheckedButtonId() == R.id.btn_day
                ? host.nearlyDurationList.get((int) value)
                : host.nearlyTomatoList.get((int) value);
    }
}
