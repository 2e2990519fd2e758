/*
 * Writes a date chosen in the record date picker back to the record-add screen's calendar and date
 * label.
 */
package com.valrovia.todo.Days.activity;

import java.text.SimpleDateFormat;

public final class DayRecordDatePickListener implements com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener {
    public final DayRecordAddActivity activity;

    public DayRecordDatePickListener(DayRecordAddActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Object obj) {
        // The picker returns UTC millis; shift them by the zone and DST offsets
        int offset = activity.calendar.get(15) + activity.calendar.get(16);
        // Example: with a zone offset of +8 h and no DST, offset is 28,800,000 ms, so a
        // UTC-midnight selection becomes local midnight of the same day; the offsets are read from
        // the calendar before it is reset.
        activity.calendar.setTimeInMillis(Long.parseLong(String.valueOf(obj)) - offset);
        // The date is shown as year, month and day, without zero padding.
        activity.dateText.setText(new SimpleDateFormat("yyyy年M月d日").format(activity.calendar.getTime()));
    }
}
