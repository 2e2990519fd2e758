/*
 * Maps an axis value to the entry of host.loadedPeriods at its truncated index and turns it into
 * text.
 */
package com.valrovia.todo.Tomato.fragment;

public final class IndexLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    public final TomatoOverviewFragment host;

    public IndexLabelFormatter(TomatoOverviewFragment host) {
        this.host = host;
    }

    @Override
    public final String getFormattedValue(float value) {
        // The bound check returns an empty label past the end. With 7 periods, 6.9 reads index 6,
        // while 7.0 gives "".
        return (int) value < host.loadedPeriods.size() ?
                new StringBuilder()
                        .append(host.loadedPeriods.get((int) value))
                        .toString() : "";
    }
}
