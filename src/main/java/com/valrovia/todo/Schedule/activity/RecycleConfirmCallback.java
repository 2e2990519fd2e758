package com.valrovia.todo.Schedule.activity;

import android.view.View;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import adapterlistener.ItemClickListener;
import app.base.CancelConfirmDialog;
import app.callbacks2.EditLabelDialog;
import schedule.ScheduleLabel;
import app.toolkit.AppUtils;

/**
 * @noinspection ClassCanBeRecord, AnonymousHasLambdaAlternative*/
public final class RecycleConfirmCallback implements ItemClickListener, CancelConfirmDialog.ConfirmCallback {
    /**
     * Object because this class has two roles: a LabelAdapter for item clicks and a
     * ScheduleRecycleActivity for confirmation.
     */
    public final Object activity;

    public RecycleConfirmCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // activity must be a LabelAdapter here, and position must be a valid index into
        // adapter.items.
        BaseQuickAdapter adapter = (ScheduleLabelActivity.LabelAdapter) this.activity;
        if (AppUtils.isFastClick()) {
            new EditLabelDialog(adapter.getContext(), ((ScheduleLabel) adapter.getData().get(position)).uuid).showDialog();
        }
    }

    @Override
    public void onConfirm2() {
        ScheduleRecycleActivity activity = (ScheduleRecycleActivity) this.activity;
        // Rows are deleted with the selected keys before removeSelected() runs.
        Table_Schedule_Parent.deleteList(activity, activity.adapter.getSelectedKeys());
        activity.adapter.removeSelected();
        activity.checkAll.setChecked(false);
    }
}
