/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * the slices of a pie and where their labels go.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    protected float mSelectionShift = 18f;
    protected ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    protected ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    protected int mValueLineColor;

    public PieDataSet(List<PieEntry> entries) {
        super(entries);
    }

    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public void setValueLineColor(int color) {
        mValueLineColor = color;
    }
}
