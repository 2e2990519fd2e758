/*
 * Opens an input dialog prefilled with a GlassPosterFragment's title text and writes the confirmed
 * entry back to that view. The value only changes on screen; nothing here saves it.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.dialog2.InputDialog;
import listener.SafeClickListener;

public final class TitleInputClickListener extends SafeClickListener {
    public final GlassPosterFragment fragment;

    public TitleInputClickListener(GlassPosterFragment glassPoster) {
        this.fragment = glassPoster;
    }

    @Override
    public final void onSafeClick(View v) {
        // 文本框对话框
        String title = "自定义标题";
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Content", fragment.titleText.getText().toString());
        bundle.putString("Hint", fragment.titleText.getText().toString());
        // Blank input is allowed through; the confirm listener below turns it into the
        // placeholder.
        bundle.putBoolean("AllowEmpty", true);
        InputDialog inputDialog = new InputDialog(fragment.requireContext(), bundle);

        inputDialog.confirmListener = view -> {
            String s = Objects.requireNonNull(inputDialog.inputEdit.getText()).toString();
            // An empty entry shows "自定义" so the title view is never left blank.
            if (TextUtils.isEmpty(s)) {
                fragment.titleText.setText("自定义");
            } else {
                fragment.titleText.setText(s);
            }
        };
        inputDialog.showDialog();
    }
}
