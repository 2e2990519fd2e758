/*
 * Shows and edits the tomato-clock settings through the inherited kv store. setupData binds every
 * row, switch and text. onCreate then fills them from stored values and attaches click and check
 * listeners, several of which share one class and are told apart by a mode number. Without the
 * overlay permission, the floating-window flag is reset to off and the float-memory switch is
 * disabled.
 */
package com.valrovia.todo.Tomato.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;
import app.toolkit.ToolbarUtil;
import app.ui2.CheckedChangeHandler;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valrovia.todo.HabitFormation.activity.SettingsCheckedChangeListener;
import com.valrovia.todo.R;
import com.google.android.material.color.MaterialColors;

public class TomatoSettingActivity extends BaseActivity {

    public Toolbar toolbar;

    public static final int INITIAL_VALUE = 0;

    public ConstraintLayout autoFocusLayout, autoRestLayout, keepScreenOnLayout, showFloatLayout, floatMemoryLayout;

    public SwitchMaterial autoFocusSwitch, autoRestSwitch, keepScreenOnSwitch, showFloatSwitch, floatMemorySwitch;

    public ConstraintLayout focusTimeLayout, shortRestLayout, longRestLayout, longRestIntervalLayout;

    public TextView focusTimeText, shortRestText, longRestText, longRestIntervalText;

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final String getStorageName() {
        return "mmkv_TomatoClock";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The view fields used below are assigned only in setupData, so they must already be bound
        // when super.onCreate returns. Otherwise the first call on them throws a
        // NullPointerException.
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        this.toolbar = toolbar;
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The back icon is tinted with the theme's iconColor attribute, falling back to opaque
        // white when the theme lacks it.
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, 0xFFFFFFFF));
        toolbar.setNavigationOnClickListener(new SettingRowClickListener(this, 0));

        // Without the permission, the stored showFloat is forced false before the switches read
        // it, so showFloatSwitch starts unchecked. floatMemorySwitch is disabled but still shows
        // its stored value.
        if (!com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            kv.putBoolean("showFloat", false);
            floatMemorySwitch.setEnabled(false);
        }

        // Each switch reflects its stored flag, defaulting to false. The key KeepScreenOn is
        // capitalized unlike the others and must be matched exactly.
        autoFocusSwitch.setChecked(kv.getBoolean("autoFocus", false));
        autoRestSwitch.setChecked(kv.getBoolean("autoRest", false));
        keepScreenOnSwitch.setChecked(kv.getBoolean("KeepScreenOn", false));
        showFloatSwitch.setChecked(kv.getBoolean("showFloat", false));
        floatMemorySwitch.setChecked(kv.getBoolean("floatMemory", false));

        // When nothing is stored, the durations default to 25, 5 and 15 minutes and the long-rest
        // interval to 4 tomatoes.
        focusTimeText.setText(String.format("%d分钟", kv.getInt("FocusTime", 25)));
        // Rows use three listener classes whose mode argument picks the action. One number means
        // different things per class: SettingPickerClickListener mode 0 is on the focus-time row,
        // while SettingRowClickListener mode 0 is on the toolbar navigation.
        focusTimeLayout.setOnClickListener(new SettingPickerClickListener(this, 0));

        shortRestText.setText(String.format("%d分钟", kv.getInt("ShortRestTime", 5)));
        shortRestLayout.setOnClickListener(new SettingRowClickListener(this, 1));

        longRestText.setText(String.format("%d分钟", kv.getInt("LongRestTime", 15)));
        longRestLayout.setOnClickListener(new SettingPickerClickListener(this, 1));

        longRestIntervalText.setText(String.format("%d个番茄", kv.getInt("LongRestInterval", 4)));
        longRestIntervalLayout.setOnClickListener(new SettingIntervalClickListener(this, 0));

        autoFocusLayout.setOnClickListener(new SettingRowClickListener(this, 2));
        autoRestLayout.setOnClickListener(new SettingPickerClickListener(this, 2));

        keepScreenOnLayout.setOnClickListener(new SettingIntervalClickListener(this, 1));
        showFloatLayout.setOnClickListener(new SettingRowClickListener(this, 3));
        floatMemoryLayout.setOnClickListener(new SettingPickerClickListener(this, 3));

        // Switch changes go through check listeners separate from the row clicks. keepScreenOn and
        // showFloat use handler classes from other packages that take the mode before the
        // activity.
        autoFocusSwitch.setOnCheckedChangeListener(new SettingCheckChangeListener(this, 2));
        autoRestSwitch.setOnCheckedChangeListener(new SettingCheckChangeListener(this, 0));
        keepScreenOnSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(3, this));
        showFloatSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(5, this));
        floatMemorySwitch.setOnCheckedChangeListener(new SettingCheckChangeListener(this, 1));
    }

    @Override
    public final void setupData() {
        // Runs the view lookups onCreate depends on. Each id must exist in
        // activity_tomato_setting, or its field stays null.
        focusTimeLayout = findViewById(R.id.cl_focusTime);
        shortRestLayout = findViewById(R.id.cl_shortRest);
        longRestLayout = findViewById(R.id.cl_longRest);
        longRestIntervalLayout = findViewById(R.id.cl_longRestInterval);

        autoFocusLayout = findViewById(R.id.cl_autoFocus);
        autoRestLayout = findViewById(R.id.cl_autoRest);
        keepScreenOnLayout = findViewById(R.id.cl_keepScreenOn);
        showFloatLayout = findViewById(R.id.cl_showFloat);
        floatMemoryLayout = findViewById(R.id.cl_floatMemory);

        autoFocusSwitch = findViewById(R.id.sw_autoFocus);
        autoRestSwitch = findViewById(R.id.sw_autoRest);
        keepScreenOnSwitch = findViewById(R.id.sw_keepScreenOn);
        showFloatSwitch = findViewById(R.id.sw_showFloat);
        floatMemorySwitch = findViewById(R.id.sw_floatMemory);

        focusTimeText = findViewById(R.id.tv_focusTime);
        shortRestText = findViewById(R.id.tv_shortRest);
        longRestText = findViewById(R.id.tv_longRest);
        longRestIntervalText = findViewById(R.id.tv_longRestInterval);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tomato_setting;
    }
}
