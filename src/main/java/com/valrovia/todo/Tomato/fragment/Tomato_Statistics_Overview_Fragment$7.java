/*
 * Returns a line chart's fill line position by reading the G field of the week chart's left axis
 * through the fragment stored at construction. Both arguments are ignored, and the field is read
 * again on every call.
 */
package com.valrovia.todo.Tomato.fragment;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

class Tomato_Statistics_Overview_Fragment$7 implements IFillFormatter {

    public final Tomato_Statistics_Overview_Fragment fragment;
    public Tomato_Statistics_Overview_Fragment$7(Tomato_Statistics_Overview_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return fragment.weekChart.getAxisLeft().G;
    }
}
