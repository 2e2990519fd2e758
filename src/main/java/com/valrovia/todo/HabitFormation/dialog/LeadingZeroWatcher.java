/*
 * Strips leading zeros from the amount field of Dialog_Habit_sign after each edit. It rewrites the
 * field only when something changed, then puts the cursor at the end.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 自动去除前导0的TextWatcher
 */
public final class LeadingZeroWatcher implements TextWatcher {
    public final Dialog_Habit_sign dialog;

    public LeadingZeroWatcher(Dialog_Habit_sign dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder sb = new StringBuilder(s.toString());

        // 去除前导0直到只剩一个字符或第一个字符不是0
        while (sb.length() > 1 && sb.charAt(0) == '0') {
            // Stops at one character, so "0" stays "0", "00" becomes "0" and "007" becomes "7".
            sb.deleteCharAt(0);
        }
        // 如果有变化，更新EditText内容
        if (!sb.toString().equals(s.toString())) {
            // This setText fires the watcher again. The new text has no extra leading zero, so the
            // equality check ends that pass without another rewrite.
            dialog.signAmountInput.setText(sb);
            dialog.signAmountInput.setSelection(sb.length()); // 保持光标在末尾
        }
    }
}
