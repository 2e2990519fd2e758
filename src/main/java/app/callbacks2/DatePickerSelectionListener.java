/*
 * Merges each single-day pick from the date selector into dialog.time.first while keeping the
 * Boolean in dialog.time.second. The first pick builds a Calendar from the picked millis. Later
 * picks change only the year, month and day of the stored Calendar, so a chosen time of day
 * survives a date change.
 */
package app.callbacks2;

import com.google.android.material.datepicker.OnSelectionChangedListener;
import com.google.android.material.datepicker.ScheduleDateDialog;

import dates.DateUtils;

import java.util.Calendar;
import java.util.Date;
import androidx.core.util.Pair;

public final class DatePickerSelectionListener extends OnSelectionChangedListener<Object> {
    public final ScheduleDateDialog<?> dialog;

    public DatePickerSelectionListener(ScheduleDateDialog<?> dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSelectionChanged(Object selection) {

        // Only Long selections are handled. Any other selection type leaves dialog.time unchanged.
        if (selection instanceof Long) {

            long timeZoneOffset = DateUtils.getUtcOffset(Calendar.getInstance());
            // The offset from DateUtils.getUtcOffset is subtracted from the selector's millis
            // before building the Date.
            long l = Long.parseLong(String.valueOf(selection)) - timeZoneOffset;
            Date date = new Date(l);
            Calendar calendar;
            if (dialog.time.first == null) {
                calendar = DateUtils.toCalendar(date);
            } else {
                // This Calendar object is changed in place, so anything else holding it sees the
                // new date too.
                calendar = (Calendar) dialog.time.first;
                // Date.getYear counts from 1900, so 124 becomes 2024.
                calendar.set(Calendar.YEAR, date.getYear() + 1900); // 设置年
                calendar.set(Calendar.MONTH, date.getMonth()); // 设置月（注意Date的月从0开始）
                calendar.set(Calendar.DATE, date.getDate()); // 设置日
            }

            dialog.time = new Pair<>(calendar, dialog.time.second);
        }
    }

}
