/*
 * Click handler that empties a search field by setting its text to an empty string. Kind 0 clears
 * searchEditText in ScheduleRecycleActivity, and any other kind clears contentEdit in
 * ScheduleSearchActivity.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.View;

import app.base.BaseActivity;

/**
 * 点击清除文本按钮
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleRecycleActivity
 * @see ScheduleSearchActivity*/
public final class ClearTextClickListener implements View.OnClickListener {
    /**
     * Must match the type of host, because each branch casts host without checking.
     */
    public final int kind;
    public final BaseActivity host;

    public ClearTextClickListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.host = baseActivity;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind){
            case 0:{
                ScheduleRecycleActivity activity = (ScheduleRecycleActivity) host;
                // Setting the text notifies any TextWatcher attached to the field, just as typing
                // would.
                activity.searchEditText.setText("");
            }
            break;
            default:{
                ScheduleSearchActivity activity = (ScheduleSearchActivity) this.host;
                activity.contentEdit.setText("");
            }
            break;
        }
    }
}
