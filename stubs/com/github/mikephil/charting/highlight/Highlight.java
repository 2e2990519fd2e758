/*
 * Stand-in written for this build for MPAndroidChart (a chart renderer, not served here):
 * a highlighted value. The stand-in highlights nothing, so the app only ever clears highlights.
 */
package com.github.mikephil.charting.highlight;

public final class Highlight {

    private Highlight() {
    }
}
