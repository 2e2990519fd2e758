/*
 * Hosts the schedule screen: it sets the status-bar and navigation-bar icon styles and, on a fresh
 * start, inserts ScheduleMainFragment into the container of the layout named by getLayoutId.
 */
package com.valrovia.todo.Schedule;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.toolkit.AppUtils;

import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

public class ScheduleActivity extends BaseActivity {

    @Override
    public final boolean isNotHabitActivity() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        AppUtils.setStatusBarTextDark(w, false);
        AppUtils.setNavigationBarLightIcons(w, true);

        // Skipped on recreation because the FragmentManager restores the fragment from saved
        // state; adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment calendarMonthFragment = new ScheduleMainFragment();
            calendarMonthFragment.setArguments(new Bundle());
            // Tagged with the class name so the instance can be looked up later with
            // findFragmentByTag.
            transaction.add(R.id.fragmentContainer, calendarMonthFragment, ScheduleMainFragment.class.getName()).commit();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_schedule;
    }
}
