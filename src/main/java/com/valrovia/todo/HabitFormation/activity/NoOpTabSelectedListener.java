package com.valrovia.todo.HabitFormation.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * All three tab callbacks are empty, so tab changes trigger nothing.
 */
public final class NoOpTabSelectedListener implements TabLayout.d_2 {
    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
    }
}
