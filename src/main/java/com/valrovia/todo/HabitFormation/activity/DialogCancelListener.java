/*
 * Routes a dialog cancel to one of three reactions chosen by actionId, casting target to the type
 * that reaction needs. actionId 0 expects a RemindAdapter, 1 a TomatoFocusActivity, and every
 * other value a WhiteNoiseDialogListener, so a mismatched pair fails with ClassCastException on
 * cancel.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.content.DialogInterface;

import com.valrovia.todo.Tomato.activity.TomatoFocusActivity;
import com.valrovia.todo.Tomato.dialog.WhiteNoiseDialogListener;

import app.base.SelectRecyclerAdapter;
import app.whitenoise.WhiteNoiseItem;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int actionId;
    public final Object target;

    public DialogCancelListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (actionId) {
            case 0:
                ((HabitEditActivity.RemindAdapter) target).activity.timePicker = null;
                return;
            // Cancelling is answered by tapping the play button in code, so its own click listener
            // runs as if the user had pressed it.
            case 1:
                ((TomatoFocusActivity) target).playButton.performClick();
                return;
            default:
                SelectRecyclerAdapter adapter = ((WhiteNoiseDialogListener) target).dialog.adapter;
                // String.valueOf(0) gives the id "0", so cancelling moves the adapter's selection
                // back to the item with that id.
                adapter.select((WhiteNoiseItem) adapter.findItemById(String.valueOf(0)));
        }
    }
}
