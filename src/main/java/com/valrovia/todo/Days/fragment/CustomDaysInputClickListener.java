/*
 * Opens an input dialog prefilled with a GlassPosterFragment's duration text. On confirm, the
 * entry is written back to that view. Nothing here stores the value anywhere else.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.dialog2.InputDialog;
import listener.SafeClickListener;

public final class CustomDaysInputClickListener extends SafeClickListener {
    public final GlassPosterFragment fragment;

    public CustomDaysInputClickListener(GlassPosterFragment glassPoster) {
        this.fragment = glassPoster;
    }

    @Override
    public final void onSafeClick(View v) {
        // 文本框对话框
        String title = "自定义天数";
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        // The current duration text serves as both the starting content and the hint.
        bundle.putString("Content", fragment.durationText.getText().toString());
        bundle.putString("Hint", fragment.durationText.getText().toString());
        bundle.putBoolean("AllowEmpty", true);
        InputDialog inputDialog = new InputDialog(fragment.requireContext(), bundle);

        inputDialog.confirmListener = view -> {
            // requireNonNull throws if the field has no Editable. An empty string is handled below
            // instead.
            String s = Objects.requireNonNull(inputDialog.inputEdit.getText()).toString();
            // A blank entry shows the placeholder "自定义" rather than leaving the view empty.
            if (TextUtils.isEmpty(s)) {
                fragment.durationText.setText("自定义");
            } else {
                fragment.durationText.setText(s);
            }
        };
        inputDialog.showDialog();
    }
}
