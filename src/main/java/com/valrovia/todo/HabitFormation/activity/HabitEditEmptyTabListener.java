/*
 * Tab listener whose three callbacks are all empty, so attaching it adds no effect on selection,
 * unselection or reselection.
 */
package com.valrovia.todo.HabitFormation.activity;

import com.google.android.material.tabs.TabLayout;

public final class HabitEditEmptyTabListener implements TabLayout.OnTabSelectedListener {
    public HabitEditEmptyTabListener() {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }
}
