/*
 * Click listener built on SafeClickListener that calls FileUtils.createNoMediaDir on
 * StoragePaths.dayShareTempDir and only then shows the ItemChooseSheet passed at construction.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import app.toolkit.FileUtils;
import app.maintenance.StoragePaths;
import app.ui2.ItemChooseSheet;
import listener.SafeClickListener;

public final class TipAndShowClickListener extends SafeClickListener {
    public final ItemChooseSheet dialog;

    public TipAndShowClickListener(ItemChooseSheet dialog) {
        super();
        this.dialog = dialog;
    }
    @Override
    public void onSafeClick(View v) {
        FileUtils.createNoMediaDir(StoragePaths.dayShareTempDir);
        dialog.show();
    }
}
