/*
 * Keeps the clear button of the description field in step with focus on the add and edit screens.
 * It listens for focus changes on the description input. The button shows only while the field has
 * focus and holds text, so gaining focus on "abc" shows it and losing focus hides it.
 * DayEditContentWatcher applies the same rule on the edit screen as the text changes.
 */
package com.valrovia.todo.Days.activity;

import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;

public final class ContentClearFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the host screen: 0 casts the activity to DayAddActivity, and any other value casts
     * it to DayEditActivity, so the wrong value gives a ClassCastException on the first focus
     * change.
     */
    public final int mode;
    public final BaseActivity activity;

    public ContentClearFocusListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            // DayAddActivity.describeInput.setOnFocusChangeListener
            case 0 -> {
                DayAddActivity addActivity = (DayAddActivity) activity;
                // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
                addActivity.clearDescribeButton.setVisibility(hasFocus && !TextUtils.isEmpty(addActivity.describeInput.getText()) ? View.VISIBLE : View.GONE);
            }
            // DayEditActivity.describeInput.setOnFocusChangeListener
            default -> {
                DayEditActivity editActivity = (DayEditActivity) activity;
                editActivity.clearDescribeButton.setVisibility(hasFocus && !TextUtils.isEmpty(editActivity.describeInput.getText()) ? View.VISIBLE : View.GONE);
            }

        }
    }
}
