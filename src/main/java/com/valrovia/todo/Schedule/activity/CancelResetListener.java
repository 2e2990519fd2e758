/*
 * Dialog cancel listener whose onCancel does nothing, so cancelling a dialog that uses it changes
 * no state; kind is stored but onCancel never reads it.
 */
package com.valrovia.todo.Schedule.activity;

import android.content.DialogInterface;

/**
 * 对话框取消监听，取消时不做处理
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleEditActivity
 * @see com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add */
public final class CancelResetListener implements DialogInterface.OnCancelListener {
    public final int kind;

    public CancelResetListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
