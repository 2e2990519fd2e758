/*
 * Shows the clear button for the add-day title field only while that field has focus and holds
 * text, rechecking after every edit.
 */
package com.valrovia.todo.Days.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public final class DayAddClearButtonWatcher implements TextWatcher {
    public final DayAddActivity activity;

    public DayAddClearButtonWatcher(DayAddActivity activity) {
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
        // Runs only on edits, so a focus change alone does not update the button here; for
        // example, deleting the last character hides it even while the field is focused.
        activity.clearTitleButton.setVisibility(activity.titleInput.hasFocus() && !TextUtils.isEmpty(editable.toString()) ? View.VISIBLE : View.GONE);
    }
}
