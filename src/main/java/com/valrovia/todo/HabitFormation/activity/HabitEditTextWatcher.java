/*
 * Copies the unit text into activity.unitLabel after every edit, trimmed, so typing "  km " shows
 * "km". The before and during hooks are empty, so only the finished text is used.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class HabitEditTextWatcher implements TextWatcher {
    public final HabitEditActivity activity;

    public HabitEditTextWatcher(HabitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.unitLabel.setText((s.toString()).trim());
    }
}
