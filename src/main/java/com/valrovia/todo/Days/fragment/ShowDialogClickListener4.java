/*
 * Click handler that prepares StoragePaths.dayShareTempDir with FileUtils.createNoMediaDir and
 * then shows the item chooser sheet passed to its constructor.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import listener.SafeClickListener;
import app.ui2.ItemChooseSheet;
import app.maintenance.StoragePaths;
import app.toolkit.FileUtils;

public final class ShowDialogClickListener4 extends SafeClickListener {

    public final ItemChooseSheet dialog;

    public ShowDialogClickListener4(ItemChooseSheet itemChooseSheet1) {
        this.dialog = itemChooseSheet1;
    }

    @Override
    public final void onSafeClick(View v) {
        // 截图文件夹
        FileUtils.createNoMediaDir(StoragePaths.dayShareTempDir);
        dialog.show();
    }
}
