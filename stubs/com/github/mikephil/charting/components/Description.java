/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * the description text of a chart.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
