/*
 * InsetDrawable with left and right insets only, whose reported width is worked out from its
 * height.
 */
package com.valrovia.todo.Schedule.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * 可设置左右内边距的InsetDrawable
 *
 * @noinspection ClassCanBeRecord */
public final class PaddedInsetDrawable extends InsetDrawable {
    public final int padding;

    public PaddedInsetDrawable(Drawable drawable, int insetLeft, int insetRight, int padding) {
        super(drawable, insetLeft, 0, insetRight, 0);
        this.padding = padding;
    }

    @Override
    public int getIntrinsicWidth() {
        // 宽度取固有高度再加上两侧间距
        int intrinsicHeight = getIntrinsicHeight();
        // For example, an intrinsic height of 24 with padding 6 reports a width of 36, whatever
        // the wrapped drawable's own width is.
        return intrinsicHeight + padding + padding;
    }
}
