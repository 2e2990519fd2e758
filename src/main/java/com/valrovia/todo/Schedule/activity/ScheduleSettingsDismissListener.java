/*
 * Calls updateDefaultDateText on the settings screen whenever the dialog it is attached to is
 * dismissed, so the text is reread after the dialog closes.
 */
package com.valrovia.todo.Schedule.activity;

import android.content.DialogInterface;

public final class ScheduleSettingsDismissListener implements DialogInterface.OnDismissListener {
    private final ScheduleSettingsActivity activity;

    public ScheduleSettingsDismissListener(ScheduleSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        int initialValue = ScheduleSettingsActivity.INITIAL_VALUE;
        activity.updateDefaultDateText();
    }
}
