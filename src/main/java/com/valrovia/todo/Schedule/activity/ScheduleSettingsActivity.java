/*
 * Settings screen for schedules: shows three switches and two preference texts read under stored
 * keys, and routes each tap to a listener. A tap on the deleteConfirm, showCross or
 * autoDeleteRemind row flips its switch through setChecked, which fires the same change listener
 * as tapping the switch itself. The default-date and default-priority rows instead open a
 * PreferenceDialog. The switches get their stored values before their change listeners are
 * attached, so setting them up fires none of those listeners. The two text updaters are also
 * called from outside, as ScheduleSettingsDismissListener does for the date after its dialog
 * closes.
 */
package com.valrovia.todo.Schedule.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valrovia.todo.R;
import com.valrovia.todo.HabitFormation.activity.SettingsCheckedChangeListener;
import app.base.BaseActivity;
import toggle.SwitchCheckedListener;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

/**
 * 日程设置Activity类
 * <p>
 * 该类负责管理日程相关的偏好设置。
 * 继承自{@link BaseActivity}。
 * </p>
 */
public class ScheduleSettingsActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    // 删除确认的SwitchMaterial组件
    public SwitchMaterial deleteConfirmSwitch;
    // showCross的SwitchMaterial组件
    public SwitchMaterial showCrossSwitch;
    // 自动删除提醒的SwitchMaterial组件
    public SwitchMaterial autoDeleteRemindSwitch;
    // 默认日期显示文本视图
    public TextView defaultDateText;
    // 默认优先级显示文本视图
    public TextView defaultPriorityText;
    // 工具栏
    public Toolbar toolbar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_schedule_settings;
    }

    @Override
    public final void setupData() {
        deleteConfirmSwitch = findViewById(R.id.sw_deleteConfirm);
        showCrossSwitch = findViewById(R.id.sw_showCross);
        autoDeleteRemindSwitch = findViewById(R.id.sw_autoDeleteRemind);

        defaultDateText = findViewById(R.id.tv_defaultDate);
        defaultPriorityText = findViewById(R.id.tv_defaultPriority);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 查找工具栏视图
        Toolbar toolbar = findViewById(R.id.toolbar);
        // 应用状态栏填充
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        this.toolbar = toolbar;

        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Runs after setNavigationIcon, since getNavigationIcon() returns null until an icon is
        // set; the tint comes from the theme's iconColor attribute, with white as fallback.
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        // Action 0 of ScheduleSettingsClickListener finishes the activity.
        toolbar.setNavigationOnClickListener(new ScheduleSettingsClickListener(this, 0));
        //defaultDateText初始化
        updateDefaultDateText();
        //defaultPriorityText初始化
        updateDefaultPriorityText();
        //deleteConfirmSwitch初始化
        deleteConfirmSwitch.setChecked(kv.getBoolean("deleteConfirm", true));
        //showCrossSwitch初始化
        showCrossSwitch.setChecked(kv.getBoolean("showCross", true));
        //autoDeleteRemindSwitch初始化
        autoDeleteRemindSwitch.setChecked(kv.getBoolean("autoDeleteRemind", true));
        // 为"deleteConfirm"视图设置点击监听器
        findViewById(R.id.cl_deleteConfirm).setOnClickListener(new ScheduleSettingsToggleListener(this, 0));
        // 为"showCross"视图设置点击监听器
        findViewById(R.id.cl_showCross).setOnClickListener(new ScheduleSettingsSwitchListener(this, 0));
        // 为"defaultDate"视图设置点击监听器
        findViewById(R.id.cl_defaultDate).setOnClickListener(new ScheduleSettingsClickListener(this, 1));
        // 为"defaultPriority"视图设置点击监听器
        findViewById(R.id.cl_defaultPriority).setOnClickListener(new ScheduleSettingsToggleListener(this, 1));
        // 为"autoDeleteRemind"视图设置点击监听器
        findViewById(R.id.cl_autoDeleteRemind).setOnClickListener(new ScheduleSettingsSwitchListener(this, 1));
        // 为"deleteConfirm"设置监听器
        deleteConfirmSwitch.setOnCheckedChangeListener(new RecycleCheckedListener(this, 1));
        // 为"showCross"设置监听器
        showCrossSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(3, this));
        // 为"autoDeleteRemind"设置监听器
        autoDeleteRemindSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 2));
    }

    @Override
    public final String getStorageName() {
        return "mmkv_Schedule";
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    /**
     * Does nothing while defaultDateText is still null.
     */
    public final void updateDefaultDateText() {
        if (defaultDateText != null) {
            // Values map -1 to "跟随上次日期", 0 to "无日期", 1 to "今天" and 2 to "明天". The default argument
            // is 0, and any other value leaves the text as it was.
            int preference = kv.getInt("preferenceDate", 0);
            if (preference == -1) {
                defaultDateText.setText("跟随上次日期");
            } else if (preference == 0) {
                defaultDateText.setText("无日期");
            } else if (preference == 1) {
                defaultDateText.setText("今天");
            } else if (preference == 2) {
                defaultDateText.setText("明天");
            }
        }
    }

    public final void updateDefaultPriorityText() {
        if (defaultPriorityText != null) {
            // The default argument is 1, giving "优先级1". Only -1 and 1 to 3 have texts; any other
            // value leaves the current text.
            int preference = kv.getInt("preferencePriority", 1);
            if (preference == -1) {
                defaultPriorityText.setText("跟随上次优先级");
            } else if (preference == 1) {
                defaultPriorityText.setText("优先级1");
            } else if (preference == 2) {
                defaultPriorityText.setText("优先级2");
            } else if (preference == 3) {
                defaultPriorityText.setText("优先级3");
            }
        }
    }
}
