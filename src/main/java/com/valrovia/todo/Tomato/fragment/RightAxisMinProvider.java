package com.valrovia.todo.Tomato.fragment;

public final class RightAxisMinProvider implements w4.c_2 {

    public final TomatoOverviewFragment host;

    public RightAxisMinProvider(TomatoOverviewFragment host) {
        this.host = host;
    }

    @Override
    public final float d(z4.f_2 e, y4.g_2 v) {
        // Returns field G of the tomato chart's left axis, ignoring both arguments.
        return host.nearlyTomatoChart.getAxisLeft().G;
    }
}
