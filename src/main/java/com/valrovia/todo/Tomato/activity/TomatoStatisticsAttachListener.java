/*
 * Resizes the statistics tab layout each time the watched view is attached to a window. The tabs
 * get a height of 36 dp and left and right margins of 16 dp, converted to pixels with the activity
 * as context.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.toolkit.AppUtils;

public final class TomatoStatisticsAttachListener implements View.OnAttachStateChangeListener {
    public final TomatoStatisticsActivity activity;

    public TomatoStatisticsAttachListener(TomatoStatisticsActivity tomatoStatisticsActivity) {
        this.activity = tomatoStatisticsActivity;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        TomatoStatisticsActivity tomatoStatisticsActivity = this.activity;
        // The cast holds only while tabLayout sits in a ConstraintLayout; under any other parent
        // it throws ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) tomatoStatisticsActivity.tabLayout.getLayoutParams();
        layoutParams.height = AppUtils.dpToPx(tomatoStatisticsActivity, 36.0f);
        int dpToPx = AppUtils.dpToPx(tomatoStatisticsActivity, 16.0f);
        layoutParams.rightMargin = dpToPx;
        layoutParams.leftMargin = dpToPx;
        // Setting the params again is what makes the changed size and margins apply; later
        // attaches write the same values, so repeating them changes nothing.
        tomatoStatisticsActivity.tabLayout.setLayoutParams(layoutParams);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
