/*
 * Click handler for two settings rows. Action 0 flips deleteConfirmSwitch, which fires that
 * switch's own change listener. Any other value opens a PreferenceDialog built with 2.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.View;

import app.base.ActionDismissListener;
import app.base.BaseDialog;
import app.callbacks2.PreferenceDialog;

public final class ScheduleSettingsToggleListener implements View.OnClickListener {
    private final int action;
    private final ScheduleSettingsActivity activity;

    public ScheduleSettingsToggleListener(ScheduleSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // 切换删除确认开关状态
                activity.deleteConfirmSwitch.setChecked(!activity.deleteConfirmSwitch.isChecked());
                break;
            default:
                int initialValue = ScheduleSettingsActivity.INITIAL_VALUE;
                // 创建PreferenceDialog实例，用于选择优先级偏好
                BaseDialog preferenceDialog = new PreferenceDialog(activity, 2);
                // Unlike the date row, closing this dialog goes to ActionDismissListener with 1
                // rather than to ScheduleSettingsDismissListener.
                preferenceDialog.dismissListener = new ActionDismissListener(1, activity); // 对话框关闭时触发的监听器
                preferenceDialog.showDialog();
                break;
        }
    }
}
