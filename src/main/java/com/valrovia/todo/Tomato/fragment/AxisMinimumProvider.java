package com.valrovia.todo.Tomato.fragment;

public final class AxisMinimumProvider implements w4.c_2 {
    public final TomatoYearStatisticsFragment fragment;

    public AxisMinimumProvider(TomatoYearStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final float d(z4.f_2 entry, y4.g_2 viewport) {
        // Returns the duration chart's left-axis value for every entry, ignoring both arguments.
        return fragment.durationTendencyChart.getAxisLeft().G;
    }
}
