/*
 * Lets a tap anywhere on a settings row flip its switch: action 0 flips showCrossSwitch, and any
 * other value flips autoDeleteRemindSwitch. setChecked with the opposite state fires the change
 * listener the activity set on that switch.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.View;

public final class ScheduleSettingsSwitchListener implements View.OnClickListener {
    private final int action;
    private final ScheduleSettingsActivity activity;

    public ScheduleSettingsSwitchListener(ScheduleSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // 切换showCross开关状态
                activity.showCrossSwitch.setChecked(!activity.showCrossSwitch.isChecked());
                break;
            default:
                // 切换自动删除提醒开关状态
                activity.autoDeleteRemindSwitch.setChecked(!activity.autoDeleteRemindSwitch.isChecked());
                break;
        }
    }
}
