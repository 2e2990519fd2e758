/*
 * On a tap on WhiteCardFragment's title, opens a text input dialog titled "Custom title" (自定义标题)
 * and filled with the current title. The confirm action goes to an ActionClickListener that holds
 * both this listener and the dialog.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.view.View;

import app.dialog2.InputDialog;
import app.listeners.ActionClickListener;
import listener.SafeClickListener;

public final class CustomTitleClickListener extends SafeClickListener {
    public final WhiteCardFragment fragment;

    public CustomTitleClickListener(WhiteCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public final void onSafeClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("Title", "自定义标题");
		bundle.putString("Content", fragment.titleText.getText().toString());
		// The current title serves as both content and hint, and AllowEmpty lets the user confirm
		// an empty title.
		bundle.putString("Hint", fragment.titleText.getText().toString());
		bundle.putBoolean("AllowEmpty", true);
		InputDialog dialog = new InputDialog(fragment.requireContext(), bundle);
		dialog.confirmListener = new ActionClickListener(5, this, dialog);
		dialog.showDialog();
	}
}
