/*
 * Switches the repeat controls on the add-habit screen by the selected tab's label. 按周 shows the
 * week picker and hides the weekday chips, 按天 does the reverse, and any other label changes
 * nothing.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

// 每周/每天控制切换显示
public final class RepeatTypeTabListener implements TabLayout.OnTabSelectedListener {
    public final HabitAddActivity activity;

    public RepeatTypeTabListener(HabitAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Matching is on the displayed text, so renaming a tab label stops the switch; reselection
        // and unselection are ignored.
        switch (tab.getText().toString()) {
            case "按周":
                activity.weekdayGroup.setVisibility(View.GONE);
                activity.weekTimePicker.setVisibility(View.VISIBLE);
                break;
            case "按天":
                activity.weekdayGroup.setVisibility(View.VISIBLE);
                activity.weekTimePicker.setVisibility(View.GONE);
                break;
        }
    }
}
