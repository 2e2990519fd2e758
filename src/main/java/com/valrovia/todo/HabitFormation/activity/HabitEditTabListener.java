package com.valrovia.todo.HabitFormation.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class HabitEditTabListener implements TabLayout.d_2 {
    public final HabitEditActivity activity;

    public HabitEditTabListener(HabitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        String text = tab.c.toString();
        if (text.equals("")) {
            activity.weekPicker.setVisibility(View.GONE);
            activity.weekdayGroup.setVisibility(View.VISIBLE);
        } else if (text.equals("")) {
            activity.weekPicker.setVisibility(View.VISIBLE);
            activity.weekdayGroup.setVisibility(View.GONE);
        }
    }
}
