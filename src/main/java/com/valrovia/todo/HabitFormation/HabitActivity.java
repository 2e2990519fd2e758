/*
 * Hosts the habit screen by giving the base activity its layout and, on a fresh start, adding a
 * HabitMainFragment with an empty argument bundle to the fragment container, tagged with the
 * fragment's class name.
 */
package com.valrovia.todo.HabitFormation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valrovia.todo.R;

import app.base.BaseActivity;
import app.habit2.HabitMainFragment;

public class HabitActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_habit;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped on recreation because the fragment manager restores the fragment already added;
        // adding it again would stack a duplicate in the container.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Bundle args = new Bundle();
            Fragment fragment = new HabitMainFragment();
            fragment.setArguments(args);
            ft.add(R.id.fragmentContainer, fragment, HabitMainFragment.class.getName());
            ft.commit();
        }
    }

}
