/*
 * Updates the edit screen's description clear button after each text change. The button shows only
 * while the field has focus and holds text. ContentClearFocusListener applies the same rule when
 * focus changes, so together they cover typing and focusing.
 */
package com.valrovia.todo.Days.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

// 日子描述输入框的监听器
public final class DayEditContentWatcher implements TextWatcher {
    public final DayEditActivity activity;

    public DayEditContentWatcher(DayEditActivity activity) {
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
        // Typing into an unfocused field, for example through setText, keeps the button hidden.
        activity.clearDescribeButton.setVisibility(!activity.describeInput.hasFocus() || TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }
}
