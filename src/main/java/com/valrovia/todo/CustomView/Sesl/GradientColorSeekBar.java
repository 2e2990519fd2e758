package com.valrovia.todo.CustomView.Sesl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar of the colour picker's brightness: its track runs from black to the base colour at
 * full brightness (colors[0] to colors[1]).
 */
public class GradientColorSeekBar extends SeekBar {
    public final int[] colors = {Color.BLACK, Color.WHITE};
    public GradientDrawable gradientDrawable;

    public GradientColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
    }

    /** Sets the track's end to color at full brightness. */
    public void setBaseColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        colors[1] = Color.HSVToColor(hsv);
        if (gradientDrawable != null) gradientDrawable.setColors(colors);
    }
}
