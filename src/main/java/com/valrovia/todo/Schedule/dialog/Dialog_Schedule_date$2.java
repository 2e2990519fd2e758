/*
 * Keeps the dialog's date text and confirm button in step with the calendar selection: a disables
 * confirm, and b first refreshes the date text and then enables confirm only when the selector's
 * i() returns true.
 */
package com.valrovia.todo.Schedule.dialog;

import androidx.annotation.NonNull;

import com.google.android.material.datepicker.OnSelectionChangedListener;

class Dialog_Schedule_date$2 extends OnSelectionChangedListener<Object> {
    public final Dialog_Schedule_date<Object> dialogFragment;

    public Dialog_Schedule_date$2(Dialog_Schedule_date dialog) {
        this.dialogFragment = dialog;
    }

    @Override
    public final void a() {
        dialogFragment.confirmButton.setEnabled(false);
    }

    @Override
    public final void b(@NonNull Object selection) {
        dialogFragment.updateDateText();
        boolean enabled = dialogFragment.getDateSelector().i();
        dialogFragment.confirmButton.setEnabled(enabled);
    }
}
