/*
 * Lets the user edit the text of a DayPosterFragment's titleText view through an input dialog
 * prefilled with that text. On confirm, the view is updated and the entry is saved with
 * DayDatabase.updateDayPosterSubtitleByDayId.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.dialog2.InputDialog;
import listener.SafeClickListener;

public final class SubtitleInputClickListener extends SafeClickListener {
    public final DayPosterFragment fragment;

    public SubtitleInputClickListener(DayPosterFragment dayPosterFragment) {
        this.fragment = dayPosterFragment;
    }

    @Override
    public final void onSafeClick(View v) {
        // 文本框对话框
        String title = "自定义标题";
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        // The current title is used as both the starting content and the hint.
        bundle.putString("Content", fragment.titleText.getText().toString());
        bundle.putString("Hint", fragment.titleText.getText().toString());
        bundle.putBoolean("AllowEmpty", true);
        InputDialog inputDialog = new InputDialog(fragment.requireContext(), bundle);

        inputDialog.confirmListener = view -> {
            String s = Objects.requireNonNull(inputDialog.inputEdit.getText()).toString();
            // A blank entry shows "自定义" on screen, but the empty string itself is still passed to
            // the database.
            if (TextUtils.isEmpty(s)) {
                fragment.titleText.setText("自定义");
            } else {
                fragment.titleText.setText(s);
            }
            // 保存数据库
            DayDatabase.updateDayPosterSubtitleByDayId(fragment.dayInfo, s);
        };
        inputDialog.showDialog();
    }
}
