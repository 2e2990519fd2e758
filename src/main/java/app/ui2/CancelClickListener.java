/*
 * Dismisses the given date picker sheet on a cancel click, without calling its date callback or
 * touching either calendar.
 */
package app.ui2;

import android.view.View;

import listener.SafeClickListener;

public final class CancelClickListener extends SafeClickListener {
    public final DateNumberPickerSheet dialog;

    public CancelClickListener(DateNumberPickerSheet dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        dialog.dismiss();
    }
}
