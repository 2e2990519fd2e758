package com.valrovia.todo.Tomato.fragment;

public final class IndexLabelFormatter extends w4.d_2 {

    public final TomatoOverviewFragment host;

    public IndexLabelFormatter(TomatoOverviewFragment host) {
        this.host = host;
    }

    @Override
    public final String a(float value) {
        // A value at or beyond loadedPeriods.size() gives an empty label, e.g. 5 with five
        // periods.
        return (int) value < host.loadedPeriods.size() ?
                new StringBuilder()
                        .append(host.loadedPeriods.get((int) value))
                        .toString() : "";
    }
}
