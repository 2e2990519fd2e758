package com.valrovia.todo.Tomato.fragment;

public final class LeftAxisMinProvider implements w4.c_2 {
    public final TomatoOverviewFragment host;

    public LeftAxisMinProvider(TomatoOverviewFragment host) {
        this.host = host;
    }

    /**
     * Returns field G of the duration chart's left axis, whatever entry or dataset is passed.
     */
    @Override
    public final float d(z4.f_2 e, y4.g_2 v) {
        return host.nearlyDurationChart.getAxisLeft().G;
    }
}
