/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * a chart with x and y axes. Setting data sets the axes' ranges from it, where the app set none.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mDrawGridBackground = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mScaleEnabled = true;
    protected int mMaxVisibleCount = 100;
    protected float mScaleX = 1f;
    protected float mScaleY = 1f;
    protected float mViewLeftX;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(T data) {
        super.setData(data);
        if (data != null) {
            float[] range = data.getRange();
            mXAxis.calculate(range[0], range[1]);
            mAxisLeft.calculate(range[2], range[3]);
            mAxisRight.calculate(range[2], range[3]);
        }
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** Multiplies the zoom by scaleX and scaleY around the point x, y. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mScaleX *= scaleX;
        mScaleY *= scaleY;
        invalidate();
    }

    /** Scrolls so that the x value is at the left edge. */
    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }
}
