/*
 * Tab listener for SchedulePastActivity that shows a new fragment each time a tab is selected,
 * chosen by the tab's visible text. The text "未完成" gives a ScheduleUnfinishFragment and "已完成"
 * gives a ScheduleFinishFragment. Any other text does nothing, and reselecting or leaving a tab is
 * ignored.
 */
package com.valrovia.todo.Schedule.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.Schedule.fragment.ScheduleFinishFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleUnfinishFragment;

/**
 * Past标签事件
 *
 * @noinspection ClassCanBeRecord
 * @see SchedulePastActivity*/
public final class PastTabListener implements TabLayout.OnTabSelectedListener {
    public final SchedulePastActivity activity;

    public PastTabListener(SchedulePastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The match is on the displayed text, so these strings must equal the tab labels exactly,
        // and getText must not return null.
        if (tab.getText().toString().equals("未完成")) {
            // 切换到未完成
            Fragment fragment = new ScheduleUnfinishFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);// 传入空参数
            // A new fragment is created on every selection, so the one shown before is not reused.
            activity.switchFragment(fragment);
        } else if (tab.getText().toString().equals("已完成")) {
            // 切换到已完成
            Fragment fragment = new ScheduleFinishFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);// 传入空参数
            activity.switchFragment(fragment);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
