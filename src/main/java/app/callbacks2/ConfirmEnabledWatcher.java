/*
 * Text watcher that enables the add-label dialog's confirm button only when the edited text,
 * trimmed of surrounding whitespace, is non-empty.
 */
package app.callbacks2;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrovia.todo.R;

public final class ConfirmEnabledWatcher implements TextWatcher {
    public final AddLabelDialog dialog;

    public ConfirmEnabledWatcher(AddLabelDialog dialog) {
        this.dialog = dialog;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Looks the button up by id on each change; input of only spaces, e.g. "  ", trims to
        // empty and disables it.
        this.dialog.findView(R.id.btn_confirm).setEnabled(!s.toString().trim().isEmpty());
    }
}
