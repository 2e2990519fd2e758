/*
 * Shows the ItemChooseSheet it was built with each time SafeClickListener passes a click to
 * onSafeClick.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import listener.SafeClickListener;
import app.ui2.ItemChooseSheet;

/**
 * 显示对话框监听器
 */
public final class ShowDialogClickListener2 extends SafeClickListener {
    /**
     * Sheet created by the caller and shown again on every accepted click.
     */
    public final ItemChooseSheet dialog;

    public ShowDialogClickListener2(ItemChooseSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        dialog.show();
    }
}
