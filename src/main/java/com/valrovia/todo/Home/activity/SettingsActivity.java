/*
 * Main settings screen. setupData finds the habit switch and two rows; onCreate then reads the
 * hide-finished-habit flag from kv and attaches listeners to rows, their inner labels and the
 * switch. Three listener classes from the speech package are reused with different int selectors,
 * so each click target is identified only by its class and number. The toolbar's back icon also
 * goes through one of these listeners.
 */
package com.valrovia.todo.Home.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valrovia.todo.HabitFormation.activity.SettingsCheckedChangeListener;
import com.valrovia.todo.R;

import speech.SettingsAboutClickListener;
import speech.SettingsClickListener;
import speech.SettingsSwitchClickListener;

import app.base.BaseActivity;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

public class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /*---------------------------------------------------控件变量声明区---------------------------------------------------*/
//    顶部导航栏
    public Toolbar toolbar;
    //    隐藏已打卡的习惯开关
    public SwitchMaterial hideFinishedHabitSwitch;
    //    模块排序布局item
    public ConstraintLayout moduleSortLayout;
    //    撤回协议布局item
    public ConstraintLayout withdrawAgreementLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void setupData() {
        hideFinishedHabitSwitch = findViewById(R.id.sw_hideFinishedHabit);
        moduleSortLayout = findViewById(R.id.cl_moduleSort);
        withdrawAgreementLayout = findViewById(R.id.cl_withdrawAgreement);
        ConstraintLayout aboutLayout = findViewById(R.id.cl_about);
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final String getStorageName() {
        return "mmkv_Home";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        返回按钮
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        // The back icon shares SettingsSwitchClickListener with the module-sort row (0) and the
        // withdraw label (1); 2 marks it as navigation.
        toolbar.setNavigationOnClickListener(new SettingsSwitchClickListener(this, 2));
//        隐藏今日已完成的习惯选项
        findViewById(R.id.cl_hideFinishedHabit).setOnClickListener(new SettingsClickListener(this, DEFAULT_VALUE));
        // Defaults to true, so finished habits are hidden until the user turns this off.
        hideFinishedHabitSwitch.setChecked(kv.getBoolean("hideTodayFinishedHabit", true));
        hideFinishedHabitSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(1, this));
//            模块排序选项
        moduleSortLayout.setOnClickListener(new SettingsSwitchClickListener(this, 0));
        // Each row and the text view inside it get different listeners, so a tap on the label and
        // a tap elsewhere on the row can do different things.
        findViewById(R.id.tv_moduleSort).setOnClickListener(new SettingsClickListener(this, 1));
        withdrawAgreementLayout.setOnClickListener(new SettingsAboutClickListener(this, 0));
        findViewById(R.id.tv_withdrawAgreement).setOnClickListener(new SettingsSwitchClickListener(this, 1));
        // SettingsClickListener has three selectors: 0 for the habit row, 1 for the sort label and
        // 2 for the about row.
        findViewById(R.id.cl_about).setOnClickListener(new SettingsClickListener(this, 2));
//        关于按钮
        findViewById(R.id.tv_about).setOnClickListener(new SettingsAboutClickListener(this, 1));
    }
}
