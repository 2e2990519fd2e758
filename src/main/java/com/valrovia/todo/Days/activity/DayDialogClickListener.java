/*
 * Handles clicks in the label dialogs and several Day screens, with actionType choosing the branch
 * and the class that target is cast to. Branch 1 renames a label and writes it to the database.
 * Once a row is updated, it refreshes the label's days and notifies DbHelper. Branches 0 and 2 to
 * 5 close a dialog or an activity, and any other value opens a date picker for a record's date.
 */
package com.valrovia.todo.Days.activity;

import android.view.View;

import com.valrovia.todo.DataBase.day.Table_DayLabel;

import app.day.DayLabel;
import db.DbHelper;
import app.toolkit.AppUtils;

import java.util.Calendar;
import com.google.android.material.datepicker.MaterialDatePicker;

public final class DayDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public DayDialogClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:// Day_dialog_addLabel
                ((DayLabelActivity.Day_dialog_addLabel) target).dismiss();
                break;
            case 1:// Day_dialog_editLabel
                DayLabelActivity.Day_dialog_editLabel labelEditDialog = (DayLabelActivity.Day_dialog_editLabel) target;
                // Does nothing unless AppUtils.isFastClick() returns true.
                if (AppUtils.isFastClick()) {
                    // Dismissed before the update, so the dialog closes whether or not the write
                    // succeeds.
                    labelEditDialog.dismiss();
                    String name = labelEditDialog.nameInput.getText().toString();
                    DayLabel label = labelEditDialog.label;
                    label.name = name;
                    // The rename counts only when at least one row was updated; otherwise neither
                    // the day list nor the listeners are touched.
                    boolean updated = new Table_DayLabel(label).update(label.dbId) > 0;
                    if (updated) {
                        // Called with the label's own days list.
                        label.updateDays(label.days);
                    }
                    if (updated) {
                        DbHelper.getInstance().notifyLabelChanged(label);
                    }
                }
                break;
            case 2:
                ((DayArchiveActivity) target).finish();
                break;
            case 3:
                ((DayDetailActivity) target).finish();
                break;
            case 4:
                ((DayLabelActivity) target).finish();
                break;
            case 5:
                ((DayRecordActivity) target).finish();
                break;
            default:
                DayRecordEditActivity recordEditActivity = (DayRecordEditActivity) target;
                Calendar today = Calendar.getInstance();
                // Zone and daylight-saving offsets together give the local offset from UTC, e.g.
                // 28,800,000 ms in a UTC+8 zone with no DST.
                long offset =  today.get(Calendar.ZONE_OFFSET) +
                        today.get(Calendar.DST_OFFSET);
                // MaterialDatePicker treats its selection as UTC milliseconds, so adding the local
                // offset makes it show the record's local calendar date rather than a neighbouring
                // day.
                long selection = recordEditActivity.recordData.date.getTime() + offset;
                MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
                builder.setSelection(selection);
                // 0 is MaterialDatePicker's calendar input mode, as opposed to text entry.
                builder.setInputMode(0);
                builder.setTitleText("选择日子关联日期");
                MaterialDatePicker picker = builder.build();
                // The same offset is handed to DayRecordDateListener along with the activity.
                picker.addOnPositiveButtonClickListener(new DayRecordDateListener(recordEditActivity, offset));
                picker.addOnCancelListener(new DayRecordEditCancelListener());
                picker.addOnNegativeButtonClickListener(new DayClickListener(0));
                // The picker's toString() serves as the fragment tag.
                picker.show(recordEditActivity.getSupportFragmentManager(), picker.toString());
                break;
        }
    }
}
