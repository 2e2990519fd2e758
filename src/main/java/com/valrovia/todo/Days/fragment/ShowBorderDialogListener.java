/*
 * Shows, on each tap, the prebuilt option sheet given to the constructor. WhiteCardFragment
 * attaches it to the mask with the mask opacity and mask color options.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import listener.SafeClickListener;
import app.ui2.ItemChooseSheet;

public final class ShowBorderDialogListener extends SafeClickListener {
    public final ItemChooseSheet dialog;

    public ShowBorderDialogListener(ItemChooseSheet dialog) {
        this.dialog = dialog;
    }

    @Override
	public final void onSafeClick(View view) {
		dialog.show();
	}
}
