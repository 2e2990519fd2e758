/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * a chart that draws lines; fill formatters are given it.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
