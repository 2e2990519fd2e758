/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * a set of entries drawn as a line.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
