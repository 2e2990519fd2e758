/*
 * Shows, on each tap, the option sheet passed to the constructor; the same sheet is reused between
 * taps.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import listener.SafeClickListener;
import app.ui2.ItemChooseSheet;

public final class ShowOptionsListener extends SafeClickListener {
    public final ItemChooseSheet dialog;

    public ShowOptionsListener(ItemChooseSheet dialog) {
        this.dialog = dialog;
    }

    @Override
	public final void onSafeClick(View view) {
		dialog.show();
	}
}
