/*
 * Handles three clicks on the schedule edit screen by action code: 0 adds a blank sub-item, 1
 * opens the label picker, and any other value clears the date.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.View;

import com.valrovia.todo.Schedule.dialog.LabelSelectPopupView;
import schedule.ScheduleChild;

import java.util.ArrayList;

public final class ScheduleEditButtonListener implements View.OnClickListener {

    private final int action;
    private final ScheduleEditActivity activity;

    public ScheduleEditButtonListener(ScheduleEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // With no adapter yet the click does nothing.
                if (activity.childAdapter != null) {
                    activity.childAdapter.addData(new ScheduleChild());
                }
                break;
            case 1:
                // The picker starts from the current labels and reports back through
                // ScheduleEditCallbacks.onLabelsSelected, which stores the list and retitles the
                // label button.
                new LabelSelectPopupView(activity,
                        activity.schedule.labels,
                        new ScheduleEditCallbacks(activity)).showDialog();
                break;
            default:
                // ScheduleDialogListener uses this branch, with action 2, as its no-date handler.
                // Deadline, time flag and reminders are reset together, reminders to an empty list
                // rather than null.
                activity.schedule.deadline = null;
                activity.schedule.certainTime = false;
                activity.schedule.remindList = new ArrayList<>();
                activity.dateButton.setSelected(false);
                activity.dateButton.setText("无日期");
                break;
        }
    }
}
