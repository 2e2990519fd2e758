/*
 * Second page-change callback with an empty scroll hook and the base class's empty defaults for
 * every other page event.
 */
package com.valrovia.todo.HabitFormation.activity;

import androidx.viewpager2.widget.ViewPager2;

public final class NoOpPageScrollListenerAlt extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 页面滚动时什么也不做
    }
}
