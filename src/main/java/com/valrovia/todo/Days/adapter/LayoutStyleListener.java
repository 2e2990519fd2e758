/*
 * Reacts to a layout style change in one of two ways, chosen by kind. Kind 0 casts the target to a
 * DayAdapter and re-applies the new style to its RecyclerView. Any other kind casts the target to
 * a DaysListFragment and adjusts its spring-back scrolling. The cast only works when kind matches
 * the target's real type.
 */
package com.valrovia.todo.Days.adapter;

import com.valrovia.todo.Days.fragment.DaysListFragment;

import events.LayoutChangeListener;

public final class LayoutStyleListener implements LayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutStyleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutStyleChanged(int newStyleId) {
        switch (kind) {
            case 0 -> {
                DayAdapter adapter = (DayAdapter) target;
                adapter.applyLayoutStyle(adapter.getRecyclerView(), newStyleId);
            }
            default -> {
                DaysListFragment fragment = (DaysListFragment) target;
                // This branch reads the stored style rather than newStyleId. Style 40 gets
                // orientation 1 and spring-back mode 3; every other style gets orientation 2 and
                // mode 2.
                fragment.springBackLayout.setScrollOrientation(fragment.kv.getInt("DayLayoutStyle", 0) == 40 ? 1 : 2);
                fragment.springBackLayout.setSpringBackMode(fragment.kv.getInt("DayLayoutStyle", 0) == 40 ? 3 : 2);
            }
        }
    }
}
