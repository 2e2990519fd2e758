/*
 * Key listener that starts a search when Enter is pressed in a search field. Kind 0 calls search
 * on ScheduleRecycleActivity. Any other kind calls performSearch on ScheduleSearchActivity, but
 * only when the field's trimmed text is not empty. It returns false in every case, so the key
 * event still gets the view's default handling.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.KeyEvent;
import android.view.View;

import app.base.BaseActivity;

/**
 * 点击回车搜索
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleRecycleActivity
 * @see ScheduleSearchActivity*/
public final class EnterKeyListener implements View.OnKeyListener {
    public final int kind;
    public final BaseActivity host;

    public EnterKeyListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (this.kind){
            case 0:{
                ScheduleRecycleActivity activity = (ScheduleRecycleActivity) host;
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 在这里处理回车键点击事件
                    activity.search();
                }
            }
            break;
            default:{
                ScheduleSearchActivity activity = (ScheduleSearchActivity) this.host;
                // The ACTION_DOWN check stops the search from running twice, once on press and
                // once on release. Blank input such as "  " is empty after trimming and starts no
                // search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && !activity.contentEdit.getText().toString().trim().isEmpty()) {
                    activity.performSearch();
                }
            }
            break;
        }
        return false;
    }
}
