/*
 * Click handler for the recycle bin. Kind 0 closes the activity, and any other kind asks for
 * confirmation before permanent deletion when something is selected.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.View;

import app.base.CancelConfirmDialog;
import app.toolkit.AppUtils;

/**
 * 回收站按钮事件
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleRecycleActivity*/
public final class RecycleClickListener implements View.OnClickListener {
    public final int kind;
    public final ScheduleRecycleActivity activity;

    public RecycleClickListener(ScheduleRecycleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind){
            case 0:{
                activity.finish();
            }
            break;
            default: {
                if (AppUtils.isFastClick() && activity.adapter.hasSelection()) {
                    CancelConfirmDialog dialog = new CancelConfirmDialog(activity);
                    dialog.setTitleText("警告");
                    dialog.setContentText("彻底删除将无法恢复！您确定这么做吗？");
                    // Nothing is deleted here: RecycleConfirmCallback reads the selection only
                    // when the user confirms, so whatever is selected at that moment is what gets
                    // deleted.
                    dialog.setConfirmButton("确认", new RecycleConfirmCallback(activity));
                    dialog.showDialog();
                }
            }
            break;
        }
    }
}
