/*
 * Settings screen for the gesture lock. onCreate reads hasGestureLock and showGesturePath from kv
 * to set the switches, show or hide the group of extra options and pick the lock row's background.
 * It then wires row clicks and switch changes to listeners told apart by int arguments. A result
 * launcher is registered here and handed to the lock switch's listener, so pattern screens started
 * from it report back through a CallbackDispatcher.
 */
package com.valrovia.todo.Home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.exoplayer2.ui.ClickByKind2;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valrovia.todo.R;

import speech.CheckedChangeListener;
import speech.SwitchToggleClickListener;

import app.base.BaseActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dispatch.CallbackDispatcher;
import app.listener.ClickListener;
import app.listener.GesturePathCheckedListener;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

public class GestureLockSettingsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /*---------------------------------------------------控件变量声明区---------------------------------------------------*/
    public Group gestureLockGroup;
    public SwitchMaterial gestureLockSwitch;
    public SwitchMaterial showGesturePathSwitch;
    public ConstraintLayout gestureLockLayout;
    public ConstraintLayout alterGestureCodeLayout;
    public ConstraintLayout showGesturePathLayout;

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final String getStorageName() {
        return "mmkv_Home";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gesturelock_settings;
    }

    @Override
    public final void setupData() {
        gestureLockGroup = findViewById(R.id.group_gestureLock);
        gestureLockLayout = findViewById(R.id.cl_gestureLock);
        alterGestureCodeLayout = findViewById(R.id.cl_alterGestureCode);
        showGesturePathLayout = findViewById(R.id.cl_showGesturePath);
        gestureLockSwitch = findViewById(R.id.sw_gestureLock);
        showGesturePathSwitch = findViewById(R.id.sw_showGesturePath);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        toolbar.setNavigationOnClickListener(new ClickListener(17, this));
        // No icon is set here, so the toolbar must get its navigation icon from the layout, or
        // this tint has nothing to act on.
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
//        初始化控件
        gestureLockGroup.setVisibility(kv.decodeBool("hasGestureLock", false) ? View.VISIBLE : View.GONE);
        gestureLockSwitch.setChecked(kv.decodeBool("hasGestureLock", false));
        gestureLockLayout.setBackgroundResource(kv.decodeBool("hasGestureLock", false) ? R.drawable.ripple_grey_bg_white_cornerup_16dp : R.drawable.ripple_grey_bg_white_corner_16dp);
        // Defaults to true, matching the default GestureLockActivity uses when it reads this key.
        showGesturePathSwitch.setChecked(kv.decodeBool("showGesturePath", true));
//        设置手势密码布局点击事件
        gestureLockLayout.setOnClickListener(new SwitchToggleClickListener(this, 0));
//        注册活动结果回调
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(20, this));
//        设置手势密码开关点击事件
        gestureLockSwitch.setOnCheckedChangeListener(new CheckedChangeListener(0, this, launcher));
//        设置修改手势密码布局点击事件
        alterGestureCodeLayout.setOnClickListener(new SwitchToggleClickListener(this, 1));
//        设置显示手势路线布局点击事件
        showGesturePathLayout.setOnClickListener(new ClickByKind2(13, this));
//        设置显示手势路线开关点击事件
        showGesturePathSwitch.setOnCheckedChangeListener(new GesturePathCheckedListener(this, 1));
    }


    /**
     * Only forwards to the superclass; results from the launcher above never arrive here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
