/*
 * Click listener that dismisses the contact sheet; both branches do the same, so t does not change
 * the outcome.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int t;
    public final ContactDialog dialog;

    public DismissClickListener(ContactDialog dialog, int t) {
        this.t = t;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View $v) {
        switch (t) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();

            }
        }
    }
}
