package app.base;

import android.content.DialogInterface;

/**
 * Show listener installed by BaseDialog.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseDialog dialog;

    public DialogShowListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    public final void onShow(DialogInterface d) {
        // Nothing to do when the dialog is shown.
    }
}
