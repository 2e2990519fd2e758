/*
 * Switches activity.weekPicker and weekdayGroup between VISIBLE and GONE according to the selected
 * tab's label, so one of the two is shown. Reselecting a tab or leaving one does nothing.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class HabitEditTabListener implements TabLayout.OnTabSelectedListener {
    public final HabitEditActivity activity;

    public HabitEditTabListener(HabitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        String text = tab.getText().toString();
        // A label that matches no branch leaves both views as they were.
        if (text.equals("")) {
            activity.weekPicker.setVisibility(View.GONE);
            activity.weekdayGroup.setVisibility(View.VISIBLE);
        } else if (text.equals("")) {
            activity.weekPicker.setVisibility(View.VISIBLE);
            activity.weekdayGroup.setVisibility(View.GONE);
        }
    }
}
