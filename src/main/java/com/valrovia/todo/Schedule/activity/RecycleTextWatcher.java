/*
 * Text watcher for the recycle bin's search field that hides the clear button while the text is
 * empty and shows it otherwise.
 */
package com.valrovia.todo.Schedule.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 文本修改事件
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleRecycleActivity*/
public final class RecycleTextWatcher implements TextWatcher {
    public final ScheduleRecycleActivity activity;

    public RecycleTextWatcher(ScheduleRecycleActivity activity) {
        this.activity = activity;
    }

    /**
     * The before and during callbacks do nothing, because the button state depends only on the
     * final text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, including setText calls, so emptying the field in code also hides the
     * button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 显示或隐藏清除按钮
        activity.clearButton.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
