package com.valrovia.todo.Home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.base.ImmersionFragment;
import com.valrovia.todo.R;
import app.toolkit.ToolbarUtil;

/**
 * Settings home page: each row gets a click listener, and an index picks which branch of that
 * listener runs.
 */
public class Settings_Main_Fragment extends ImmersionFragment {

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_settings_main;
    }

    @Override
    public final void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onViewInflated(inflater, container, savedInstanceState);

        // 顶部参考线让出状态栏高度
        Guideline guideline = (Guideline) findView(R.id.guideline_topStatus);
        // The result goes straight to setGuidelineBegin, which takes pixels, so everything
        // anchored to the guideline starts below this height.
        int statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(requireContext());
        guideline.setGuidelineBegin(statusBarHeight);

        // Toolbar
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        // The toolbar gets its own status-bar padding, separate from the guideline offset above.
        ToolbarUtil.applyStatusBarPadding(requireContext(), toolbar);
        // 事件线
        View cl_eventLine = findView(R.id.cl_eventLine);
        // Index mapping. ActionClickListener: 0 event line, 1 module sort, 2 gradient, any other
        // value shares. NavigationClickListener: 0 withdraw, 1 schedule, 2 emoji, any other value
        // rates. SettingsClickListener: 0 about, 1 focus, 2 app lock, any other value contacts.
        // Changing an index changes what the row opens.
        cl_eventLine.setOnClickListener(new ActionClickListener(this, 0));
        // 模块管理
        View cl_module = findView(R.id.cl_module);
        cl_module.setOnClickListener(new ActionClickListener(this, 1));
        // 日程设置
        View cl_schedule = findView(R.id.cl_schedule);
        cl_schedule.setOnClickListener(new NavigationClickListener(this, 1));
        // 专注设置
        View cl_focus = findView(R.id.cl_focus);
        cl_focus.setOnClickListener(new SettingsClickListener(this, 1));
        // 渐变色
        View cl_gradient = findView(R.id.cl_gradient);
        cl_gradient.setOnClickListener(new ActionClickListener(this, 2));
        // 表情管理
        View cl_meme = findView(R.id.cl_meme);
        cl_meme.setOnClickListener(new NavigationClickListener(this, 2));
        // 应用锁
        View cl_appLock = findView(R.id.cl_appLock);
        cl_appLock.setOnClickListener(new SettingsClickListener(this, 2));
        // 分享
        View cl_share = findView(R.id.cl_share);
        cl_share.setOnClickListener(new ActionClickListener(this, 3));
        // 评价
        View cl_comment = findView(R.id.cl_comment);
        cl_comment.setOnClickListener(new NavigationClickListener(this, 3));
        // 联系我们
        View cl_contact = findView(R.id.cl_contact);
        cl_contact.setOnClickListener(new SettingsClickListener(this, 3));
        // 撤回
        View cl_withdraw = findView(R.id.cl_withdraw);
        cl_withdraw.setOnClickListener(new NavigationClickListener(this, 0));
        // 关于
        View cl_about = findView(R.id.cl_about);
        cl_about.setOnClickListener(new SettingsClickListener(this, 0));


        // This observer acts only on ON_RESUME; every other event is ignored.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // 首次恢复后延迟发送刷新通知，只触发一次
                    requireView().postDelayed(new ShowMainRefreshRunnable(), 60L);


                    // The observer passes itself to Q.c right after posting the delayed refresh.
                    Q.c(this);
                }
            }
        });
    }

    @Override
    public final boolean isDialogFragment() {
        // Always true.
        return true;
    }
}
