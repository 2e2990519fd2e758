/*
 * Click listener built on SafeClickListener whose onSafeClick shows the ItemChooseSheet passed at
 * construction.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import app.ui2.ItemChooseSheet;
import listener.SafeClickListener;

public final class ShowDialogClickListener extends SafeClickListener {
    public final ItemChooseSheet dialog;
    public ShowDialogClickListener(ItemChooseSheet dialog) {
        super();
        this.dialog = dialog;
    }
    @Override
    public void onSafeClick(View v) {
        dialog.show();
    }
}
