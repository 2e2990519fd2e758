/*
 * Text watcher that keeps the edit dialog's confirm button enabled only while the edited name is
 * non-blank after trimming.
 */
package app.callbacks2;

import android.text.Editable;
import android.text.TextWatcher;

public final class EditLabelWatcher implements TextWatcher {
    public final EditLabelDialog dialog;

    public EditLabelWatcher(EditLabelDialog dialog) {
        this.dialog = dialog;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Uses the cached confirmButton field rather than a lookup, so onInit must have assigned
        // it.
        this.dialog.confirmButton.setEnabled(!s.toString().trim().isEmpty());
    }
}
