/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * the legend of a chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
