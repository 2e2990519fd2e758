/*
 * Edits a DayPosterFragment's unit label. An input dialog is prefilled with the current unit text;
 * on confirm, the view is updated and the entry is saved through
 * DayDatabase.updateDayPosterUnitByDayId using the day's dbId.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.dialog2.InputDialog;
import listener.SafeClickListener;

public final class CustomUnitInputClickListener extends SafeClickListener {
    public final DayPosterFragment fragment;

    public CustomUnitInputClickListener(DayPosterFragment dayPosterFragment) {
        this.fragment = dayPosterFragment;
    }

    @Override
    public final void onSafeClick(View v) {
        // 文本框对话框
        String title = "自定义单位";
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        // The current unit is used as both the starting content and the hint, so confirming
        // without edits re-saves it.
        bundle.putString("Content", fragment.unitText.getText().toString());
        bundle.putString("Hint", fragment.unitText.getText().toString());
        bundle.putBoolean("AllowEmpty", true);
        InputDialog inputDialog = new InputDialog(fragment.requireContext(), bundle);

        inputDialog.confirmListener = view -> {
            String s = Objects.requireNonNull(inputDialog.inputEdit.getText()).toString();
            // A blank entry shows the placeholder on screen, but the raw empty string is still
            // what gets written to the database.
            if (TextUtils.isEmpty(s)) {
                fragment.unitText.setText("自定义");
            } else {
                fragment.unitText.setText(s);
            }
            // 保存数据库
            DayDatabase.updateDayPosterUnitByDayId(fragment.dayInfo.dbId, s);
        };
        inputDialog.showDialog();
    }
}
