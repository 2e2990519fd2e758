/*
 * Opens an input dialog to edit the share card's title, filled with the current text as both
 * content and hint and allowing an empty result. Confirmation goes to a SwitchClickListener that
 * holds this listener and the dialog.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.view.View;

import app.dialog2.InputDialog;
import app.listeners.SwitchClickListener;
import listener.SafeClickListener;

public final class TitleEditClickListener extends SafeClickListener {

    public final DayShareFragment fragment;

    public TitleEditClickListener(DayShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSafeClick(View view) {
        Bundle bundle = new Bundle();
        // The dialog heading is "自定义标题" (custom title).
        bundle.putString("Title", "自定义标题");
        bundle.putString("Content", fragment.titleView.getText().toString());
        bundle.putString("Hint", fragment.titleView.getText().toString());
        bundle.putBoolean("AllowEmpty", true);
        InputDialog dialog = new InputDialog(fragment.requireContext(), bundle);
        dialog.confirmListener = new SwitchClickListener(2, this, dialog);
        dialog.showDialog();
    }

}
