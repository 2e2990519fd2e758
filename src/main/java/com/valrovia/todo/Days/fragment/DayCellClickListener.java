/*
 * Routes clicks on the day drawer's items into the owning DayMainFragment. Identifiers 1 to 4 swap
 * in a DaysListFragment with a type index and title. Identifiers 5 and 7 start the label or
 * archive activity and then post a delayed task to the fragment's handler. Any other item found
 * among commonLabelItem's sub-items opens a list filtered by that label.
 */
package com.valrovia.todo.Days.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.LoadingStepRunnable;
import androidx.fragment.app.Fragment;

import com.valrovia.todo.Days.activity.DayArchiveActivity;
import com.valrovia.todo.Days.activity.DayLabelActivity;

import app.tasks.ActionRunnable;

/**
 * 抽屉菜单项点击事件监听器
 */
public final class DayCellClickListener implements kotlin.jvm.functions.Function3 {
    /**
     * Owning fragment; its switchFragment, handler, commonLabelItem and context serve every
     * branch.
     */
    public final DayMainFragment fragment;

    public DayCellClickListener(DayMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object v, Object item, Object position) {
        com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem = (com.mikepenz.materialdrawer.model.interfaces.IDrawerItem) item;
        final long identifier = drawerItem.getIdentifier();
        // Identifiers map to list type indexes one below them, so identifier 3 gives index 2 with
        // the title 倒数日.
        if (identifier == 1) {
            fragment.switchFragment(DaysListFragment.newInstance(0, "日子"));
        } else if (identifier == 2) {
            fragment.switchFragment(DaysListFragment.newInstance(1, "纪念日"));
        } else if (identifier == 3) {
            fragment.switchFragment(DaysListFragment.newInstance(2, "倒数日"));
        } else if (identifier == 4) {
            fragment.switchFragment(DaysListFragment.newInstance(3, "生日"));
        } else {
            // 是其他cell的项
            // 判断点击的是否是标签管理
            if (identifier == 5) {
                // 点击标签管理
                fragment.requireContext().startActivity(new Intent(fragment.requireContext(), DayLabelActivity.class));
                // The task is posted 100 ms after the activity start is requested and runs on the
                // fragment's handler.
                fragment.handler.postDelayed(new ActionRunnable(16, fragment), 100L);
            } else if (identifier == 7) {
                // 点击归档
                fragment.requireContext().startActivity(new Intent(fragment.requireContext(), DayArchiveActivity.class));
                fragment.handler.postDelayed(new LoadingStepRunnable(17, fragment), 100L);
            } else if (fragment.commonLabelItem.getSubItems().contains(drawerItem)) {
                // 是标签项，切换目标fragment
                String labelUuid = String.valueOf(drawerItem.getTag());
                // Label items must be PrimaryDrawerItem or this cast throws; a null tag becomes
                // the string "null" through String.valueOf.
                String toolbarTitle = ((com.mikepenz.materialdrawer.model.PrimaryDrawerItem) drawerItem).getName().getText(fragment.requireContext());
                Bundle bundle = new Bundle();
                bundle.putString("LabelUuid", labelUuid);
                bundle.putString("ToolbarTitle", toolbarTitle);
                // Label lists are built with LabelUuid and ToolbarTitle arguments instead of
                // newInstance's type index.
                Fragment listFragment = new DaysListFragment();
                listFragment.setArguments(bundle);
                fragment.switchFragment(listFragment);
            }
        }
        // Returns true for every identifier, including ones no branch handles.
        return true;
    }
}
