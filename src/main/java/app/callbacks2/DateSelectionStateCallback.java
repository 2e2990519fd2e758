package app.callbacks2;

import com.google.android.material.datepicker.f0_2;
import com.google.android.material.datepicker.ScheduleDateDialog;

public final class DateSelectionStateCallback extends f0_2<Object> {
    public final ScheduleDateDialog dialog;

    public DateSelectionStateCallback(ScheduleDateDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Clearing the selection disables confirm.
     */
    @Override
    public final void a() {
        dialog.confirmButton.setEnabled(false);
    }

    @Override
    public final void b(Object selection) {
        dialog.updateHeader();
        // Confirm is enabled only while the selector's m() returns true. The header is refreshed
        // first.
        dialog.confirmButton.setEnabled(dialog.getDateSelector().m());
    }
}
