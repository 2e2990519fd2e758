/*
 * Confirm handler for the settings pickers. Action 0 stores the picked value as LongRestTime in
 * minutes, and any other action stores it as LongRestInterval in tomatoes. Each updates the
 * matching label and then dismisses the picker.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;

import app.dialog2.SeekBarDialog;

public final class PickerConfirmListener implements View.OnClickListener {
    public final int action;
    public final TomatoSettingActivity activity;
    public final SeekBarDialog picker;
    public PickerConfirmListener(TomatoSettingActivity activity, SeekBarDialog picker, int action) {
        this.action = action;
        this.activity = activity;
        this.picker = picker;
    }
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                activity.kv.putInt("LongRestTime", picker.value);
                // E.g. a picked value of 15 shows as "15分钟"; the interval branch formats the same
                // way with "个番茄".
                activity.longRestText.setText(String.format("%d分钟", Integer.valueOf(picker.value)));
                picker.dismiss();
                break;
            }
            default: {
                activity.kv.putInt("LongRestInterval", picker.value);
                activity.longRestIntervalText.setText(String.format("%d个番茄", Integer.valueOf(picker.value)));
                picker.dismiss();
                break;
            }
        }

    }
}
