/*
 * Settings click handler. Action 0 closes the settings screen. Action 1 opens a 1 to 30 minute
 * picker for short rest, preset from ShortRestTime or 5. Action 2 flips the auto-focus switch, and
 * any other value flips the show-float switch.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;

import app.dialog2.SeekBarDialog;

public final class SettingRowClickListener implements View.OnClickListener {
    public final int action;
    public final TomatoSettingActivity activity;

    public SettingRowClickListener(TomatoSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                SeekBarDialog picker = new SeekBarDialog(activity);
                picker.setTitle("短休息时长");
                picker.setStartValue(1);
                picker.setEndValue(30);
                picker.setPosition(activity.kv.getInt("ShortRestTime", 5));
                picker.confirmListener = new DualTargetClickListener(1, activity, picker);
                picker.show();
                break;
            }
            case 2: {
                // Both toggles change only the switch state; this handler stores no value itself.
                activity.autoFocusSwitch.setChecked(!activity.autoFocusSwitch.isChecked());
                break;
            }
            default: {
                activity.showFloatSwitch.setChecked(!activity.showFloatSwitch.isChecked());
                break;
            }
        }
    }
}
