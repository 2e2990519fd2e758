/*
 * Mirrors the text input into the text preview and textContent as the user types, using the
 * placeholder "文" for both whenever the input is empty.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class Dialog_Habit_icon$2 implements TextWatcher {
    public final Dialog_Habit_icon dialog;

    public Dialog_Habit_icon$2(Dialog_Habit_icon dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field therefore never leaves an empty preview or an empty textContent.
        dialog.textView.setText(TextUtils.isEmpty(s) ? "文" : s);
        dialog.textContent = !TextUtils.isEmpty(s) ? s.toString() : "文";
    }
}
