/*
 * InsetDrawable with left and right insets only. Its intrinsic width is its intrinsic height plus
 * padding on each side, e.g. height 24 and padding 8 give a width of 40.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class HabitPaddedInsetDrawable extends InsetDrawable {
    public final int padding;

    public HabitPaddedInsetDrawable(Drawable drawable, int insetLeft, int insetRight, int padding) {
        super(drawable, insetLeft, 0, insetRight, 0);
        this.padding = padding;
    }

    @Override
    public final int getIntrinsicWidth() {
        return getIntrinsicHeight() + padding + padding;
    }
}
