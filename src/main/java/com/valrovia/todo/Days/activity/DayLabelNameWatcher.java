/*
 * Keeps the label dialog's positive button enabled only while the entered name holds
 * non-whitespace text.
 */
package com.valrovia.todo.Days.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class DayLabelNameWatcher implements TextWatcher {
    public final DayLabelActivity.Day_dialog_editLabel dialog;

    public DayLabelNameWatcher(DayLabelActivity.Day_dialog_editLabel dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Because the text is trimmed, a name made only of spaces disables the button just as
        // empty input does.
        dialog.v_positiveButton.setEnabled(!s.toString().trim().isEmpty());
    }
}
