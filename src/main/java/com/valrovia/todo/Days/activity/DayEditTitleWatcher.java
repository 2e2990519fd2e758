/*
 * Updates the edit screen's title clear button after each text change, showing it only while the
 * title field has focus and holds text. TitleClearFocusListener applies the same rule when focus
 * changes.
 */
package com.valrovia.todo.Days.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

// 日子标题的监听器
public final class DayEditTitleWatcher implements TextWatcher {
    public final DayEditActivity activity;

    public DayEditTitleWatcher(DayEditActivity activity) {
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
        // Emptying the field hides the button at once, even while the field still has focus.
        activity.clearTitleButton.setVisibility(!activity.titleInput.hasFocus() || TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }
}
