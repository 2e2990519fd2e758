/*
 * Cancel listener used by dialogs such as the record date picker; it stores a kind but does
 * nothing when the dialog is cancelled.
 */
package com.valrovia.todo.Days.activity;

import android.content.DialogInterface;

public final class DayDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    public DayDialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        // Cancelling needs no action for any kind
    }
}
