/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * a value of a chart.
 */
package com.github.mikephil.charting.data;

public abstract class BaseEntry {

    private float y;

    protected BaseEntry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
