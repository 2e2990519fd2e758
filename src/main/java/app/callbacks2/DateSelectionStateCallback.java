package app.callbacks2;

import com.google.android.material.datepicker.OnSelectionChangedListener;
import com.google.android.material.datepicker.ScheduleDateDialog;

/**
 * Keeps the confirm button's enabled state matched to the date selector: it is turned off while a
 * selection is incomplete and re-checked whenever the selection changes.
 */
public final class DateSelectionStateCallback extends OnSelectionChangedListener<Object> {
    public final ScheduleDateDialog dialog;

    public DateSelectionStateCallback(ScheduleDateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onIncompleteSelectionChanged() {
        // A partial selection, such as the first end of a range, disables confirm straight away.
        dialog.btnConfirm.setEnabled(false);
    }

    @Override
    public final void onSelectionChanged(Object selection) {
        dialog.updateHeader();
        // Confirm is enabled only while the selector's selection is complete. The header is refreshed
        // first.
        dialog.btnConfirm.setEnabled(dialog.getDateSelector().isSelectionComplete());
    }
}
