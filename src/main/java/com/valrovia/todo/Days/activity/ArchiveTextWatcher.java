/*
 * Shows the archive screen's clear button only while the watched text is non-empty; the other two
 * callbacks do nothing.
 */
package com.valrovia.todo.Days.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class ArchiveTextWatcher implements TextWatcher {

    public final DayArchiveActivity activity;

    public ArchiveTextWatcher(DayArchiveActivity dayArchiveActivity) {
        this.activity = dayArchiveActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // 8 and 0 are View.GONE and View.VISIBLE, so an empty field takes the button out of the
        // layout rather than just hiding it.
        this.activity.clearButton.setVisibility(editable.toString().isEmpty() ? 8 : 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
