/*
 * Applies the date picked in a Material date picker to the record being edited and shows it as
 * year-month-day text.
 */
package com.valrovia.todo.Days.activity;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.text.SimpleDateFormat;

public final class DayRecordDateListener implements MaterialPickerOnPositiveButtonClickListener {

    public final DayRecordEditActivity activity;
    public final long offset;

    public DayRecordDateListener(DayRecordEditActivity dayRecordEditActivity, long j) {
        this.activity = dayRecordEditActivity;
        this.offset = j;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        DayRecordEditActivity dayRecordEditActivity = this.activity;
        // The selection's string form must parse as a millisecond count. The offset is subtracted
        // before storing: a selection of 86400000 with an offset of 28800000 stores 57600000.
        dayRecordEditActivity.recordData.date.setTime(Long.parseLong(String.valueOf(obj)) - this.offset);
        dayRecordEditActivity.dateText.setText(new SimpleDateFormat("yyyy年M月d日").format(dayRecordEditActivity.recordData.date));
    }
}
