/*
 * On dialog cancel, sets adapter.activity.timePicker to null so the activity stops referring to
 * the cancelled picker. This is the same step DialogCancelListener takes for actionId 0.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.content.DialogInterface;

public final class HabitEditDialogCancelListener implements DialogInterface.OnCancelListener {
    public final HabitEditActivity.RemindAdapter adapter;

    public HabitEditDialogCancelListener(HabitEditActivity.RemindAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        adapter.activity.timePicker = null;
    }

}
