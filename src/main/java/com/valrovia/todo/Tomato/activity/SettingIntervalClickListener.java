/*
 * Settings click handler. Action 0 opens a 1 to 20 picker for the long rest interval, preset from
 * LongRestInterval (default 4). Any other action flips the keep-screen-on switch.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;

import app.dialog2.SeekBarDialog;

public final class SettingIntervalClickListener implements View.OnClickListener {

    public final int action;
    public final TomatoSettingActivity activity;

    public SettingIntervalClickListener(TomatoSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                SeekBarDialog picker = new SeekBarDialog(activity);
                picker.setTitle("长休息间隔");
                picker.setStartValue(1);
                picker.setEndValue(20);
                picker.setPosition(activity.kv.getInt("LongRestInterval", 4));
                // Action 1 reaches PickerConfirmListener's default branch, which saves
                // LongRestInterval and updates its label.
                picker.confirmListener = new PickerConfirmListener(activity, picker, 1);
                picker.show();
                break;
            }
            default: {
                activity.keepScreenOnSwitch.setChecked(!activity.keepScreenOnSwitch.isChecked());
                break;
            }
        }
    }
}
