/*
 * Click handler for the label page. Kind 0 closes the activity, and any other kind opens an
 * AddLabelDialog with an ActionCancelListener of kind 1 bound to the activity.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.View;

import app.base.ActionCancelListener;
import app.base.BaseDialog;
import app.callbacks2.AddLabelDialog;
import app.toolkit.AppUtils;

/**
 * 标签页点击事件
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleLabelActivity*/
public final class LabelClickListener implements View.OnClickListener {
    public final int kind;
    public final ScheduleLabelActivity activity;

    public LabelClickListener(ScheduleLabelActivity activity, int kind) {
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
            default:{
                if (AppUtils.isFastClick()) {
                    BaseDialog dialog = new AddLabelDialog(activity);
                    // The cancel listener is assigned before showDialog, so it is in place as soon
                    // as the dialog can be cancelled.
                    dialog.cancelListener = new ActionCancelListener(1, activity);
                    dialog.showDialog();
                }
            }
            break;
        }
    }
}
