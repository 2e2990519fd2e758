/*
 * Settings click handler keyed by action. Actions 0 and 1 open SeekBarDialog pickers for focus
 * time and long rest time. Action 2 flips the autoRest switch, and any other value flips the
 * floatMemory switch.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;

import app.dialog2.SeekBarDialog;

public final class SettingPickerClickListener implements View.OnClickListener {
    public final int action;
    public final TomatoSettingActivity activity;

    public SettingPickerClickListener(TomatoSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                SeekBarDialog picker = new SeekBarDialog(activity);
                picker.setTitle("番茄时长");
                picker.setStartValue(5);
                picker.setEndValue(180);
                // The range is 5 to 180 minutes, preset to the stored FocusTime or 25. Confirm
                // reaches MultiActionClickListener's default branch, which saves FocusTime.
                picker.setPosition(activity.kv.getInt("FocusTime", 25));
                picker.confirmListener = new MultiActionClickListener(
                        MultiActionClickListener.ACTION_FOCUS_TIME, activity, picker);
                picker.show();
                break;
            }
            case 1: {
                SeekBarDialog picker2 = new SeekBarDialog(activity);
                picker2.setTitle("长休息时长");
                picker2.setStartValue(1);
                picker2.setEndValue(60);
                picker2.setPosition(activity.kv.getInt("LongRestTime", 15));
                // Action 0 makes PickerConfirmListener save LongRestTime, range 1 to 60 with
                // default 15.
                picker2.confirmListener = new PickerConfirmListener(activity, picker2, 0);
                picker2.show();
                break;
            }
            case 2: {
                // Only the switch state changes in this handler; no kv write happens here.
                activity.autoRestSwitch.setChecked(!activity.autoRestSwitch.isChecked());
                break;
            }
            default: {
                activity.floatMemorySwitch.setChecked(!activity.floatMemorySwitch.isChecked());
                break;
            }
        }
    }
}
