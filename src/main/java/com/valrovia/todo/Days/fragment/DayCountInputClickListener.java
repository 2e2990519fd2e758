/*
 * Edits a DayPosterFragment's day count. An input dialog prefilled with the current duration text
 * accepts a whole number of at least 1, which is displayed and saved through DayDatabase. Any
 * other entry raises an alert. Its confirm button resets the text to the placeholder and reopens
 * the same input dialog so the user can try again.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.base.CancelConfirmDialog;
import app.dialog2.InputDialog;
import listener.SafeClickListener;

public final class DayCountInputClickListener extends SafeClickListener {
    public final DayPosterFragment fragment;

    public DayCountInputClickListener(DayPosterFragment dayPosterFragment) {
        this.fragment = dayPosterFragment;
    }

    @Override
    public final void onSafeClick(View v) {
        // 文本框对话框
        String title = "自定义天数";
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Content", fragment.durationText.getText().toString());
        bundle.putString("Hint", fragment.durationText.getText().toString());
        bundle.putBoolean("AllowEmpty", true);
        InputDialog inputDialog = new InputDialog(fragment.requireContext(), bundle);

        inputDialog.confirmListener = view -> {
            String s = Objects.requireNonNull(inputDialog.inputEdit.getText()).toString();
            long newVlaue;
            try {
                // 数据校验，转换
                newVlaue = Long.parseLong(s);
                if (newVlaue < 1)
                    throw new RuntimeException("输入值过小");
            } catch (Exception e) {
                // 提示并打开编辑框
                CancelConfirmDialog.ConfirmCallback helper = new CancelConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm2() {
                        // The placeholder is shown while the input dialog is reopened for another
                        // try.
                        fragment.durationText.setText("自定义");
                        // 打开编辑框
                        inputDialog.showDialog();
                    }
                };
                CancelConfirmDialog alert = new CancelConfirmDialog(fragment.requireContext());
                alert.setTitleText("数据检验");
                alert.setContentText("数据无效，请检查输入的数据");
                alert.setConfirmButton("确认", helper);
                alert.showDialog();
                // Returning here means an invalid entry never reaches the database.
                return;
            }
            // String.valueOf normalises the entry, so "007" is shown and saved as 7.
            fragment.durationText.setText(String.valueOf(newVlaue));
            // 保存数据库
            DayDatabase.updateDayPosterDurationByDayId(fragment.dayInfo, newVlaue);
        };
        inputDialog.showDialog();
    }
}
