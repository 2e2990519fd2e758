/*
 * Mirrors the text typed into HabitIconDialog's content input onto the text icon button and into
 * textContent. The placeholder "文" is used whenever the input is empty.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 文字同步监听
 */
public final class TextSyncWatcher implements TextWatcher {
    public final HabitIconDialog dialog;

    public TextSyncWatcher(HabitIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs in onTextChanged, so the button updates on each keystroke. Clearing the input shows
        // "文" and also stores "文" in textContent rather than an empty string.
        dialog.textIconButton.setText(TextUtils.isEmpty(s) ? "文" : s);
        dialog.textContent = !TextUtils.isEmpty(s) ? s.toString() : "文";
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
