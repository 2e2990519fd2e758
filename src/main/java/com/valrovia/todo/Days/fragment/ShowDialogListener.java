/*
 * Calls FileUtils.createNoMediaDir on StoragePaths.dayShareTempDir before showing the sheet it was
 * built with. The caller creates that sheet once, and it is reused on every tap.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import listener.SafeClickListener;
import app.ui2.ItemChooseSheet;
import app.maintenance.StoragePaths;
import app.toolkit.FileUtils;

public final class ShowDialogListener extends SafeClickListener {
    public final ItemChooseSheet dialog;

    public ShowDialogListener(ItemChooseSheet dialog) {
        this.dialog = dialog;
    }

    @Override
	public final void onSafeClick(View view) {
		FileUtils.createNoMediaDir(StoragePaths.dayShareTempDir);
		dialog.show();
	}
}
