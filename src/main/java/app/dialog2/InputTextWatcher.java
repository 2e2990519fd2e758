/*
 * Keeps the input dialog's confirm button state in step with its text, enabling it when the text
 * is non-empty or the dialog allows empty input.
 */
package app.dialog2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class InputTextWatcher implements TextWatcher {
    public final InputDialog dialog;

    public InputTextWatcher(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only the final text matters, so the other two callbacks are left empty.
        dialog.confirmButton.setEnabled(dialog.allowEmpty || !TextUtils.isEmpty(editable));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int end) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int end) {
    }
}
