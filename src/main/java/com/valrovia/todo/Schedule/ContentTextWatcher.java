/*
 * Mirrors a text field into the content of the ScheduleChild it was built for. Only
 * afterTextChanged acts, so content holds the whole text as it stands after every edit.
 */
package com.valrovia.todo.Schedule;

import android.text.Editable;
import android.text.TextWatcher;

import schedule.ScheduleChild;

public final class ContentTextWatcher implements TextWatcher {
    public final ScheduleChild item;

    public ContentTextWatcher(ScheduleChild item) {
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String newContent = s.toString();
        item.content = newContent;
    }
}
