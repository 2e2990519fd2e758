/*
 * Handles the date picker's confirm button. The selection is parsed as epoch milliseconds, moved
 * back eight hours, and passed to updateDay only when it differs from the fragment's current
 * calendar time.
 */
package com.valrovia.todo.Tomato.fragment;

import java.util.Calendar;

public final class DateSelectionListener implements com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener {
    public final TomatoDayStatisticsFragment fragment;

    public DateSelectionListener(TomatoDayStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        // String.valueOf followed by parseLong throws NumberFormatException if the selection is
        // not a whole number.
        long firstDay = Long.parseLong(String.valueOf(selection));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(firstDay - 8 * 3600 * 1000L);

        // 防止重复更新
        if (selectedDate.getTimeInMillis() != fragment.calendar.getTimeInMillis()) {
            fragment.updateDay(selectedDate);
        }
    }
}
