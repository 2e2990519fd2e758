/*
 * Dismisses the given FolderPopupWindow on any click; the popup attaches it to its overlay view.
 */
package app.picker.dialog;

import android.view.View;

public final class FolderDismissClickListener implements View.OnClickListener {
    public final FolderPopupWindow popup;

    public FolderDismissClickListener(FolderPopupWindow popup) {
        this.popup = popup;
    }

    public final void onClick(View view) {
        popup.dismiss();
    }
}
