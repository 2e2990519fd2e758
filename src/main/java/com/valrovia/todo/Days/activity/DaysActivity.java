/*
 * Hosts the day list: a day-archive activity with its own storage name ("mmkv_Days") that, on
 * first creation, adds a DayMainFragment with an empty argument bundle to fragmentContainer.
 */
package com.valrovia.todo.Days.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;

import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.R;

public class DaysActivity extends BaseActivity {
    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final String getStorageName() {
        return "mmkv_Days";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_days;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载Fragment
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
            Bundle bundle = new Bundle();
            Fragment fragment = new DayMainFragment();
            fragment.setArguments(bundle);
            transaction.add(R.id.fragmentContainer, fragment, DayMainFragment.class.getName());
            transaction.commit();
        }
    }
}
