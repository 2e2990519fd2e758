/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * a set of entries, as charts read it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {

    List<T> getEntries();
}
