/*
 * Turns horizontal flings into tab switches on the main fragment's TabLayout: a fast rightward
 * fling selects tab 0 and a leftward one selects tab 1. The base listener's result is still
 * returned.
 */
package com.valrovia.todo.Tomato.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

public final class TabSwipeListener extends GestureDetector.SimpleOnGestureListener {
    public final Tomato_Main_Fragment fragment;

    public TabSwipeListener(Tomato_Main_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // velocityX > 0 向右滑动
        // velocityX < 0 向左滑动
        if ((velocityX > 3600 || velocityX < -2000) && Math.abs(velocityY) < Math.abs(velocityX) / 2) {

            // Reached only for fast, mostly horizontal flings, e.g. vx -2500 with vy 1000 passes
            // because 1000 < 1250, selecting tab 1. A rightward fling needs more than 3600.
            if (velocityX > 0) {
                TabLayout tabLayout = fragment.tabLayout;
                tabLayout.selectTab(tabLayout.getTabAt(0), true);
            } else {
                TabLayout tabLayout = fragment.tabLayout;
                tabLayout.selectTab(tabLayout.getTabAt(1), true);
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
