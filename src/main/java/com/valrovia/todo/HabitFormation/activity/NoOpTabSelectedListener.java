/*
 * TabLayout listener whose three callbacks are all empty, so attaching it makes selecting,
 * unselecting or reselecting a tab do nothing.
 */
package com.valrovia.todo.HabitFormation.activity;

import com.google.android.material.tabs.TabLayout;

public final class NoOpTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }
}
