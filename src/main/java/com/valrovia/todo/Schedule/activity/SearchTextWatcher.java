/*
 * Shows the search screen's clear button only while the search box has text; the other two
 * callbacks do nothing.
 */
package com.valrovia.todo.Schedule.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    public final ScheduleSearchActivity activity;

    public SearchTextWatcher(ScheduleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence c, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence c, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable e) {
        // No trim here, so spaces alone show the button even though performSearch treats them as
        // empty; GONE also frees the button's space.
        activity.clearButton.setVisibility(e.toString().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
