/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * the points of one line and how the line is drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    protected Mode mMode = Mode.LINEAR;
    protected boolean mDrawCircles = true;
    protected boolean mDrawCircleHole = true;
    protected int mCircleColor;
    protected boolean mDrawFilled;
    protected Drawable mFillDrawable;
    protected IFillFormatter mFillFormatter;

    public LineDataSet(List<Entry> entries) {
        super(entries);
    }

    /**
     * Only stored; the stub draws no lines, so these settings change nothing on screen.
     */
    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }
}
