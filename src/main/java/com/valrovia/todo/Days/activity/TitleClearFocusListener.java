/*
 * Keeps the title clear button of the add and edit screens in step with focus on the title input.
 * The button shows only while the field has focus and holds text, so losing focus always hides it.
 * Mode 0 selects DayAddActivity and any other value selects DayEditActivity. DayEditTitleWatcher
 * applies the same rule on the edit screen as the text changes.
 */
package com.valrovia.todo.Days.activity;

import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;

public final class TitleClearFocusListener implements View.OnFocusChangeListener {
    /**
     * The activity is cast by this value on every focus change, so a mismatch fails with
     * ClassCastException.
     */
    public final int mode;
    public final BaseActivity activity;

    public TitleClearFocusListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            // DayAddActivity.titleInput.setOnFocusChangeListener
            case 0 -> {
                DayAddActivity addActivity = (DayAddActivity) activity;
                // The text is read at the moment focus changes; an empty field keeps the button
                // hidden even after it gains focus.
                addActivity.clearTitleButton.setVisibility(hasFocus && !TextUtils.isEmpty(addActivity.titleInput.getText()) ? View.VISIBLE : View.GONE);
            }
            // DayEditActivity.titleInput.setOnFocusChangeListener
            default -> {
                DayEditActivity editActivity = (DayEditActivity) activity;
                editActivity.clearTitleButton.setVisibility(hasFocus && !TextUtils.isEmpty(editActivity.titleInput.getText()) ? View.VISIBLE : View.GONE);
            }

        }
    }
}
