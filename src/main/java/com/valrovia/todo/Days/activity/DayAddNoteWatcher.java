/*
 * Shows the clear button for the add-day description field only while that field has focus and
 * holds text, rechecking after each edit.
 */
package com.valrovia.todo.Days.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public final class DayAddNoteWatcher implements TextWatcher {
    public final DayAddActivity activity;

    public DayAddNoteWatcher(DayAddActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only edits drive this check: typing one character into the focused field shows the
        // button, deleting it hides it, and focus changes don't update it here.
        activity.clearDescribeButton.setVisibility(activity.describeInput.hasFocus() && !TextUtils.isEmpty(editable.toString()) ? View.VISIBLE : View.GONE);
    }
}
