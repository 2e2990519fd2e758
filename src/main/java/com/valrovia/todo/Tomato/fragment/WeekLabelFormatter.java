/*
 * Axis labels follow host.nearlyTomatoToggle. With btn_day2 checked they come from durationValues,
 * otherwise from tomatoValues, at the truncated index, and that list must cover every axis value.
 */
package com.valrovia.todo.Tomato.fragment;

import com.valrovia.todo.R;

public final class WeekLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    public final TomatoOverviewFragment host;

    public WeekLabelFormatter(TomatoOverviewFragment host) {
        this.host = host;
    }

    @Override
    public final String getFormattedValue(float value) {
        return host.nearlyTomatoToggle.getCheckedButtonId() == R.id.btn_day2
                ? host.durationValues.get((int) value)
                : host.tomatoValues.get((int) value);
    }
}
