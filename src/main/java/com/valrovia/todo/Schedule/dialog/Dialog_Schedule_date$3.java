/*
 * Copies each day picked in the calendar into the dialog's selectedTime while keeping any time of
 * day already chosen. Selections that are not Long are ignored. A Long is shifted by the local UTC
 * offset, then either becomes a fresh calendar from DateUtil.dayStart or overwrites only the year,
 * month and day of the existing one, and the pair is rebuilt with its second flag unchanged.
 */
package com.valrovia.todo.Schedule.dialog;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.android.material.datepicker.OnSelectionChangedListener;
import com.valrovia.todo.Util.DateUtil;

import java.util.Calendar;
import java.util.Date;

class Dialog_Schedule_date$3 extends OnSelectionChangedListener<Object> {
    public final Dialog_Schedule_date<Object> dialogFragment;

    public Dialog_Schedule_date$3(Dialog_Schedule_date dialog) {
        this.dialogFragment = dialog;
    }

    @Override
    public final void b(@NonNull Object selection) {
        if (selection instanceof Long) {
            Calendar c = Calendar.getInstance();
            long utcOffsetMillis = DateUtil.getUtcOffsetMillis(c);
            //utc(没有utcOffsetMillis)
            Date dateWithOutUtc = new Date(Long.parseLong(String.valueOf(selection))
                    - utcOffsetMillis);
            Calendar calendarSelected;
            if (dialogFragment.selectedTime.first == null) {
                calendarSelected = DateUtil.dayStart(dateWithOutUtc);
            } else {
                calendarSelected = dialogFragment.selectedTime.first;
                // Date.getYear counts from 1900, so 1900 is added back; getMonth is zero-based
                // like Calendar.MONTH and is copied as is.
                calendarSelected.set(Calendar.YEAR,
                        dateWithOutUtc.getYear() + 1900);
                calendarSelected.set(Calendar.MONTH,
                        dateWithOutUtc.getMonth());
                calendarSelected.set(Calendar.DAY_OF_MONTH,
                        dateWithOutUtc.getDate());
            }
            dialogFragment.selectedTime = new Pair<>(calendarSelected,
                    dialogFragment.selectedTime.second);
        }
    }
}
