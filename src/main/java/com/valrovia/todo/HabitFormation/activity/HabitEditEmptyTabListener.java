package com.valrovia.todo.HabitFormation.activity;

import com.google.android.material.tabs.TabLayout;

public final class HabitEditEmptyTabListener implements TabLayout.d_2 {
    public HabitEditEmptyTabListener() {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
    }
}
