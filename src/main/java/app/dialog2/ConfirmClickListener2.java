/*
 * Handles the input dialog's confirm click: the dialog's confirmListener, if set, receives the
 * clicked view first, so it can still read the input before the dialog is dismissed.
 */
package app.dialog2;

import android.view.View;

import listener.SafeClickListener;

public final class ConfirmClickListener2 extends SafeClickListener {
    public final InputDialog dialog;

    public ConfirmClickListener2(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        View.OnClickListener listener = dialog.confirmListener;
        if (listener != null) {
            listener.onClick(view);
        }
        dialog.dismissDialog();
    }
}
