package com.valrovia.todo.Schedule.fragment;

import android.content.Intent;

import com.valrovia.todo.Schedule.activity.ScheduleLabelActivity;
import com.valrovia.todo.Schedule.activity.SchedulePastActivity;
import com.valrovia.todo.Schedule.activity.ScheduleRecycleActivity;
import com.valrovia.todo.Schedule.activity.ScheduleSearchActivity;
import com.valrovia.todo.Schedule.activity.ScheduleSettingsActivity;

public final class DrawerItemClickListener implements kotlin.jvm.functions.Function3 {
    public final ScheduleMainFragment fragment;

    public DrawerItemClickListener(ScheduleMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Identifiers 1 to 8 are fixed entries, and 5 has no branch. Any other identifier acts only if
     * labelGroup.i contains the item. The method always returns TRUE.
     */
    @Override
    public final Object invoke(Object view, Object item, Object position) {
        com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem = (com.mikepenz.materialdrawer.model.interfaces.IDrawerItem) item;
        long identifier = drawerItem.getIdentifier();
        if (identifier == 1L) {
            // Key (0, "1") is also what onDelete falls back to after removing a shown label.
            fragment.switchFragment(ScheduleDisplayFragment.newInstance(0, "1"));
            fragment.toolbar.setTitle("全部");
        } else if (identifier == 2L) {
            fragment.switchFragment(ScheduleDisplayFragment.newInstance(0, "2"));
            fragment.toolbar.setTitle("收集箱");
        } else if (identifier == 3L) {
            // Both delayed runnables make the same call for mode 0 or 1, so the mode argument does
            // not change behaviour.
            fragment.startActivity(new Intent(fragment.requireContext(), ScheduleSearchActivity.class));
            // 延时关闭抽屉
            fragment.handler.postDelayed(new DelayedCollapseRunnable(fragment, 0), 100L);
        } else if (identifier == 4L) {
            fragment.startActivity(new Intent(fragment.requireContext(), SchedulePastActivity.class));
            // 延时关闭抽屉
            fragment.handler.postDelayed(new DelayedRefreshRunnable(fragment, 0), 100L);
        } else if (identifier == 6L) {
            fragment.startActivity(new Intent(fragment.requireContext(), ScheduleRecycleActivity.class));
            fragment.handler.postDelayed(new DelayedTaskRunnable(0, fragment), 100L);
        } else if (identifier == 7L) {
            fragment.startActivity(new Intent(fragment.requireContext(), ScheduleSettingsActivity.class));
            // 延时关闭抽屉
            fragment.handler.postDelayed(new DelayedCollapseRunnable(fragment, 1), 100L);
        } else if (identifier == 8L) {
            fragment.startActivity(new Intent(fragment.requireContext(), ScheduleLabelActivity.class));
            // 延时关闭抽屉
            fragment.handler.postDelayed(new DelayedRefreshRunnable(fragment, 1), 100L);
        } else {
            // Label views use kind 1, the same kind onDelete uses with buildPrefKey(1, uuid) to
            // find them.
            if (fragment.labelGroup.getSubItems().contains(drawerItem)) {
                fragment.switchFragment(ScheduleDisplayFragment.newInstance(1, drawerItem.getTag().toString()));
                fragment.toolbar.setTitle(((com.mikepenz.materialdrawer.model.PrimaryDrawerItem) drawerItem).getName().getTextString());
            }
        }
        return Boolean.TRUE;
    }
}
