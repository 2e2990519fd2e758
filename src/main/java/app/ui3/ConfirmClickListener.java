/*
 * Handles a click on a ConfirmDialog button. Action 0 only dismisses the dialog. Any other action
 * first calls the dialog's confirmListener with the clicked view, when one is set, and then
 * dismisses.
 */
package app.ui3;

import android.view.View;

import com.valrovia.todo.CustomView.ConfirmDialog;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialog dialog;

    public ConfirmClickListener(ConfirmDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            default:
                {
                    if (dialog.confirmListener != null) {
                        dialog.confirmListener.onClick(v);
                    }
                    dialog.dismiss();
                }
                break;
            case 0:
                dialog.dismiss();
        }
    }
}
