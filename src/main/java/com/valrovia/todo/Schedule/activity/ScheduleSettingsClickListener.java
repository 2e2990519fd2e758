/*
 * Click handler for the schedule settings screen: action 0 closes it, and any other value opens a
 * PreferenceDialog built with 1, refreshing the default-date text once that dialog is dismissed.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.View;

import app.base.BaseDialog;
import app.callbacks2.PreferenceDialog;

public final class ScheduleSettingsClickListener implements View.OnClickListener {
    private final int action;
    private final ScheduleSettingsActivity activity;

    public ScheduleSettingsClickListener(ScheduleSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Used as the toolbar's navigation click, so back finishes the screen.
            case 0:
                int initialValue = ScheduleSettingsActivity.INITIAL_VALUE;
                activity.finish();
                break;
            default:
                int initialValue1 = ScheduleSettingsActivity.INITIAL_VALUE;
                // 创建PreferenceDialog实例，用于选择日期偏好
                BaseDialog preferenceDialog = new PreferenceDialog(activity, 1);
                // Attached before showDialog, so closing the dialog leads to
                // ScheduleSettingsActivity.updateDefaultDateText.
                preferenceDialog.dismissListener = new ScheduleSettingsDismissListener(activity); // 对话框关闭时触发的监听器
                preferenceDialog.showDialog();
                break;
        }
    }
}
