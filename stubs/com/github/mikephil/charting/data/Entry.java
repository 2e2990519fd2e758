/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * a value at a place on the x axis.
 */
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {

    private final float x;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
