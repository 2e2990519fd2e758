/*
 * Opens a date picker sheet for the day being edited when the date row is clicked. The sheet
 * starts from the model's lunar flag and current time in milliseconds. Its result is handled by a
 * DayAddEventHandler built around this listener.
 */
package com.valrovia.todo.Days.activity;

import android.os.Bundle;
import android.view.View;

import listener.SafeClickListener;
import app.ui2.DateNumberPickerSheet;

// 日期选择器
public final class DayEditDateClickListener extends SafeClickListener {
    public final DayEditActivity activity;

    public DayEditDateClickListener(DayEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        Bundle bundle = new Bundle();
        // The picker's starting state comes from the model, so it reopens at the last chosen date
        // and calendar mode.
        bundle.putBoolean("IsLunarMode", activity.dayModel.lunar);
        bundle.putLong("TimeInMillis", activity.dayModel.date.getTimeInMillis());
        DateNumberPickerSheet numberPickerSheet = new DateNumberPickerSheet(activity, bundle);
        // The callback is set before show() so that a result from the sheet always has a handler.
        numberPickerSheet.callback = new DayAddEventHandler(this);
        numberPickerSheet.show();
    }
}
