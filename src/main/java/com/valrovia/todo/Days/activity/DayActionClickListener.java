/*
 * Dispatches clicks from several day screens by an action code fixed at construction. The code
 * picks both the branch and the type that target is cast to, so each code must be paired with the
 * matching screen or dialog. The branches dismiss the label-edit dialog, start a background
 * archive search, open permission settings, show the add-label popup, open the record-add screen
 * for the current day, show a date picker, or finish the share screen. The date picker hands its
 * chosen value to DayRecordDatePickListener, which writes it back into the record-add screen.
 */
package com.valrovia.todo.Days.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.XPopup;
import app.toolkit.AppUtils;
import com.google.android.material.datepicker.MaterialDatePicker;

public final class DayActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 to 5 pick named branches, and any other value falls to the default
     * branch, which treats target as the share screen.
     */
    public final int action;
    /**
     * Cast to a different type in each branch, so a target of the wrong type throws
     * ClassCastException when clicked.
     */
    public final Object target;

    public DayActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                BasePopupView dialog = (DayLabelActivity.Day_dialog_editLabel) target;
                dialog.dismiss();
                return;
            }
            case 1: {
                DayArchiveActivity activity = (DayArchiveActivity) target;
                // The runnable reads the search text in its constructor, so it is built here on
                // the click thread before the search moves to a new thread.
                new Thread(new DayArchiveRunnable(activity, 1)).start();
                return;
            }
            case 2: {
                // Opens the permission settings page for the requested group
                // target is the screen that asked for the calendar permission.
                ComponentActivity componentActivity = (ComponentActivity) target;
                com.hjq.permissions.XXPermissions.startPermissionActivity(componentActivity, com.hjq.permissions.Permission.Group.CALENDAR);
                return;
            }
            case 3: {
                DayLabelActivity activity = (DayLabelActivity) target;
                // When isFastClick returns false, the tap does nothing.
                if (AppUtils.isFastClick()) {
                    XPopup.Builder options = new XPopup.Builder(activity);
                    options.autoFocusEditText(true);
                    // Created with activity.new, so the popup is an inner instance tied to this
                    // activity.
                    BasePopupView dialog = activity.new Day_dialog_addLabel();
                    options.asCustom(dialog).show();
                }
                return;
            }
            case 4: {
                DayRecordActivity activity = (DayRecordActivity) target;
                Intent intent = new Intent(activity, DayRecordAddActivity.class);
                // The record-add screen is given this day's id under the key DayUuid.
                intent.putExtra("DayUuid", activity.dayUuid);
                activity.startActivity(intent);
                return;
            }
            case 5: {
                DayRecordAddActivity activity = (DayRecordAddActivity) target;
                // Today in UTC milliseconds preselects the picker, matching the UTC value that
                // DayRecordDatePickListener later converts to local time.
                long timeInMillis = MaterialDatePicker.todayInUtcMilliseconds();
                MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
                builder.setSelection(timeInMillis);
                // Mode 0 opens the calendar view rather than text entry.
                builder.setInputMode(0);
                builder.setTitleText("选择日子关联日期");
                MaterialDatePicker picker = builder.build();
                picker.addOnPositiveButtonClickListener(new DayRecordDatePickListener(activity));
                // The cancel and negative listeners of kind 0 do nothing, so dismissing the picker
                // leaves the record-add screen unchanged.
                picker.addOnCancelListener(new DayDialogCancelListener(0));
                picker.addOnNegativeButtonClickListener(new DayDialogButtonListener(0));
                // The picker's toString() serves as the fragment tag.
                picker.show(activity.getSupportFragmentManager(), picker.toString());
                return;
            }
            default: {
                DayShareActivity activity = (DayShareActivity) target;
                activity.finish();
                return;
            }
        }
    }
}
