/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * the x axis: its side, the rotation of its labels, and one label value shown in its own colour.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    protected XAxisPosition mPosition = XAxisPosition.TOP;
    protected float mLabelRotationAngle;
    protected int mHighlightedLabelColor;
    protected float mHighlightedLabelValue = Integer.MIN_VALUE;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    /** The colour of the label at the highlighted value. */
    public void setHighlightedLabelColor(int color) {
        mHighlightedLabelColor = color;
    }

    /** The value whose label is shown in the highlighted colour; Integer.MIN_VALUE for none. */
    public void setHighlightedLabelValue(float value) {
        mHighlightedLabelValue = value;
    }
}
