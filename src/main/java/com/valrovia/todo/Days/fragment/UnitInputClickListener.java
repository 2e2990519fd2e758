/*
 * Opens an input dialog prefilled with a GlassPosterFragment's unit text and writes the confirmed
 * entry back to that view. Unlike the DayPosterFragment variant, it does not save the unit to the
 * database.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.dialog2.InputDialog;
import listener.SafeClickListener;

/**
 * 单位（天数领域）
 */
public final class UnitInputClickListener extends SafeClickListener {
    public final GlassPosterFragment fragment;

    public UnitInputClickListener(GlassPosterFragment glassPoster) {
        this.fragment = glassPoster;
    }

    @Override
    public final void onSafeClick(View v) {
        // 文本框对话框
        String title = "自定义单位";
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Content", fragment.unitText.getText().toString());
        // The current unit fills both the content and the hint.
        bundle.putString("Hint", fragment.unitText.getText().toString());
        bundle.putBoolean("AllowEmpty", true);
        InputDialog inputDialog = new InputDialog(fragment.requireContext(), bundle);

        inputDialog.confirmListener = view -> {
            String s = Objects.requireNonNull(inputDialog.inputEdit.getText()).toString();
            // An empty entry is replaced on screen by "自定义".
            if (TextUtils.isEmpty(s)) {
                fragment.unitText.setText("自定义");
            } else {
                fragment.unitText.setText(s);
            }
        };
        inputDialog.showDialog();
    }
}
