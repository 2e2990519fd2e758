/*
 * Keeps the amount field of Dialog_Habit_sign from being left blank. Once an edit leaves nothing
 * or only whitespace, the text is replaced with "0".
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 清空EditText时赋值为0的TextWatcher
 */
public final class EmptyToZeroWatcher implements TextWatcher {
    public final Dialog_Habit_sign dialog;

    public EmptyToZeroWatcher(Dialog_Habit_sign dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The setText call re-enters this watcher, but "0" is not blank, so the second pass stops.
        // For example, deleting the only digit of "5" yields "0".
        if (s.toString().trim().isEmpty()) {
            dialog.signAmountInput.setText("0");
        }
    }
}
