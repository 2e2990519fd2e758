package com.valrovia.todo.CustomView.Sesl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar of the colour picker's opacity (progress 0 to 255 is the alpha): its track runs from
 * the base colour fully transparent to fully opaque (colors[0] to colors[1]). The picker hands
 * it its track drawable.
 */
public class OpacitySeekBar extends SeekBar {
    public final int[] colors = {Color.TRANSPARENT, Color.BLACK};
    public GradientDrawable gradientDrawable;

    public OpacitySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBaseColor(int color) {
        colors[0] = color & 0x00FFFFFF;
        colors[1] = color | 0xFF000000;
        if (gradientDrawable != null) gradientDrawable.setColors(colors);
    }

    /** Sets the track from color and the progress to alpha. */
    public void setColorAndAlpha(int color, int alpha) {
        setBaseColor(color);
        setProgressDrawable(gradientDrawable);
        setProgress(alpha);
    }
}
