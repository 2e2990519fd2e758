/*
 * Enables the add-label dialog's confirm button only while the name field holds something other
 * than whitespace.
 */
package com.valrovia.todo.Days.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class LabelNameWatcher implements TextWatcher {
    public final DayLabelActivity.Day_dialog_addLabel dialog;

    public LabelNameWatcher(DayLabelActivity.Day_dialog_addLabel dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不需要实现
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不需要实现
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // 根据输入内容更新所需操作
        // 检查输入框内容是否为空
        boolean isEmpty = s.toString().trim().isEmpty();
        // The text is trimmed first, so "  " disables the button while " a " enables it.
        dialog.confirmButton.setEnabled(!isEmpty);
    }
}
