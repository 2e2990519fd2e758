/*
 * Mirrors the watched field's text into the activity's unit label after every change; the two
 * earlier callbacks do nothing.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class TitleTextWatcher implements TextWatcher {
    public final HabitAddActivity activity;

    public TitleTextWatcher(HabitAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Surrounding spaces are trimmed first, e.g. " km " shows as "km".
        activity.unitView.setText(s.toString().trim());
    }
}
