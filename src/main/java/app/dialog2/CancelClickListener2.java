/*
 * Closes the given input dialog when its cancel button is clicked, without calling any confirm
 * listener.
 */
package app.dialog2;

import android.view.View;

import listener.SafeClickListener;

public final class CancelClickListener2 extends SafeClickListener {
    public final InputDialog dialog;

    public CancelClickListener2(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        dialog.dismissDialog();
    }
}
