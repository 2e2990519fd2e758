/*
 * Handles two clicks for a ScheduleEditActivity: action 0 closes the activity, and any other value
 * clears the deadline and shows "无日期" on the date button.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.View;

public final class ScheduleEditClickListener implements View.OnClickListener {

    private final int action;
    private final ScheduleEditActivity activity;

    public ScheduleEditClickListener(ScheduleEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                int requestCode = ScheduleEditActivity.requestCode;
                activity.finish();
                break;
            }
            default:
                // Action 1 is the negative button of the picker opened by
                // ScheduleDeadlinePickerListener.
                activity.schedule.deadline = null;
                activity.dateButton.setSelected(false);
                activity.dateButton.setText("无日期");
                break;
        }
    }
}
