/*
 * Shows past schedules under two tabs, "未完成" and "已完成", with fragments placed in
 * R.id.fragmentContainer. switchFragment hides the current fragment. It then shows an existing
 * fragment found by class-name tag, or adds the new one under that tag, so fragments stay alive
 * between switches. onSaveInstanceState stores the current fragment's tag and the selected tab,
 * and onCreate reads both back. On a fresh start, onCreate adds a ScheduleUnfinishFragment
 * instead. TabSetup posts one task on the first resume and then unregisters itself.
 */
package com.valrovia.todo.Schedule.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.ScheduleDisplayFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleUnfinishFragment;

import app.base.BaseActivity;
import text.StringBuilderUtils;
import app.listener.ClickListener;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

public class SchedulePastActivity extends BaseActivity {

    public Toolbar toolbar;
    public TabLayout tabLayout;
    // 用于管理Fragment
    public FragmentManager fragmentManager;
    // 当前正在显示的Fragment
    public Fragment currentFragment;

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    /**
     * 替换当前Fragment
     *
     * @param newFragment 希望采用的Fragment
     * @return true：显示已有的Fragment false：添加新的Fragment
     */
    public final boolean switchFragment(Fragment newFragment) {
        // 获得fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 从fragmentManager中获取之前的fragment
        String newFragmentName = newFragment.getClass().getName();
        // If a fragment of this class was already added, that instance is shown and newFragment is
        // discarded, so a class is added under its name tag at most once.
        Fragment preFragment = fragmentManager.findFragmentByTag(newFragmentName);
        // On the first switch after a restore that found no fragment, currentFragment can be null,
        // and nothing is hidden.
        if (currentFragment != null)
            transaction.hide(currentFragment);

        if (preFragment != null) {// 如果之前的fragment存在，直接显示
            transaction.show(preFragment);
            currentFragment = preFragment;
            // commit() schedules the transaction. The fragment becomes visible later, but
            // currentFragment is updated immediately.
            transaction.commit();
            return true;
        } else {// 如果之前的fragment不存在，添加当前fragment
            transaction.add(R.id.fragmentContainer, newFragment, newFragment.getClass().getName());
            currentFragment = newFragment;
            transaction.commit();
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 配置全面屏
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);

        // 设置toolbar
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, -1));
        toolbar.setNavigationOnClickListener(new ClickListener(26, this));

        // 配置TabLayout
        tabLayout = findViewById(R.id.tabLayout);
        StringBuilderUtils.addTab(tabLayout, "未完成");
        StringBuilderUtils.addTab(tabLayout, "已完成");
        // The saved tab is selected before PastTabListener is added, so restoring the tab does not
        // fire that listener.
        if (savedInstanceState != null){
            int tabPosition = savedInstanceState.getInt("tabPosition", 0);
            tabLayout.selectTab(tabLayout.getTabAt(tabPosition), true);
        }

        // 绑定生命周期：首次恢复时执行一次后移除监听
        getLifecycle().addObserver(new TabSetup());

        tabLayout.addOnTabSelectedListener(new PastTabListener(this));

        // fragmentManager must be set before any switchFragment call. Tab listener callbacks come
        // only from later user selections.
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // onSaveInstanceState被调用引发的重新创建Activity的情况下，currentFragment需要恢复
            currentFragment = fragmentManager.findFragmentByTag(savedInstanceState.getString("currentFragmentTAG"));
        } else {// 正常重建Activity的情况下
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            // The fragment gets an empty arguments Bundle.
            ScheduleUnfinishFragment cacheFragment = new ScheduleUnfinishFragment();
            cacheFragment.setArguments(bundle);
            currentFragment=cacheFragment;
            // The tag is the class name, the same key switchFragment looks up, so returning to
            // this tab reuses this instance.
            transaction.add(R.id.fragmentContainer,currentFragment,ScheduleUnfinishFragment.class.getName());
            transaction.commit();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_schedule_past;
    }

    /**
     * On the first resume, lays out the tab strip (ActivityTask kind 0), then stops listening.
     */
    public final class TabSetup implements LifecycleEventObserver {
        /**
         * This field holds the enclosing activity.
         */
        public final SchedulePastActivity activity = SchedulePastActivity.this;

        @Override
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME){
                // The zero-delay post queues the task to run after this lifecycle callback
                // returns, not inside it.
                handler.postDelayed(new ActivityTask(0, this), 0L);
                // The observer removes itself on the first ON_RESUME, so later resumes post
                // nothing.
                getLifecycle().removeObserver(this);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // 保存当前Fragment
        if (currentFragment instanceof ScheduleDisplayFragment)
            outState.putString("currentFragmentTAG", ((ScheduleDisplayFragment) currentFragment).getPrefKey());
        else
            outState.putString("currentFragmentTAG", currentFragment.getClass().getName());

        // 保存当前Tab位置
        outState.putInt("tabPosition", tabLayout.getSelectedTabPosition());

        super.onSaveInstanceState(outState);
    }
}
