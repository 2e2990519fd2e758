/*
 * Shows a prepared options sheet on click after calling FileUtils.createNoMediaDir on
 * StoragePaths.dayShareTempDir, a call made on every click before the sheet opens.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import app.maintenance.StoragePaths;
import app.toolkit.FileUtils;
import app.ui2.ItemChooseSheet;
import listener.SafeClickListener;

public final class ShowDialogClickListener3 extends SafeClickListener {

    public final ItemChooseSheet dialog;

    public ShowDialogClickListener3(ItemChooseSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        FileUtils.createNoMediaDir(StoragePaths.dayShareTempDir);
        dialog.show();
    }

}
