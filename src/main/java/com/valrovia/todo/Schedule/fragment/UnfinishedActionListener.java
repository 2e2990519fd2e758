/*
 * Handles the two bottom-bar buttons of the overdue unfinished list, chosen by kind. Kind 0 opens
 * a date picker for postponing the selected schedules. Any other kind marks the selected schedules
 * deleted in the database, announces each deletion on ScheduleEventBus and drops them from the
 * adapter. Both act only when AppUtils.isFastClick() returns true and the adapter has a selection.
 */
package com.valrovia.todo.Schedule.fragment;

import android.content.ContentValues;
import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.Days.activity.DayDialogButtonListener;
import com.valrovia.todo.Days.activity.DayDialogCancelListener;
import com.valrovia.todo.Schedule.activity.DatePickCallback;

import java.util.ArrayList;
import java.util.Calendar;

import org.litepal.LitePal;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import schedulebus.ScheduleEventBus;
import dates.DateUtils;
import schedule.ScheduleParent;
import com.google.android.material.datepicker.MaterialDatePicker;

public final class UnfinishedActionListener implements View.OnClickListener {
    
    public final int kind;
    public final ScheduleUnfinishFragment owner;
    
    public UnfinishedActionListener(ScheduleUnfinishFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // 选择延后日期
                if (AppUtils.isFastClick() && owner.scheduleController.hasSelection()) {
                    // The zone offset turns the picked day (UTC midnight) into local midnight in
                    // DatePickCallback.
                    long dateMillis = DateUtils.getUtcOffset(Calendar.getInstance());
                    MaterialDatePicker.Builder<Long> pickerBuilder = MaterialDatePicker.Builder.datePicker();
                    // Both the preselected day and the lower bound are today in UTC milliseconds,
                    // the unit the picker uses. DateValidatorPointForward allows that day and
                    // later, so past days are disabled.
                    pickerBuilder.setSelection(MaterialDatePicker.todayInUtcMilliseconds());
                    CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                    ArrayList<CalendarConstraints.DateValidator> validators = new ArrayList<>();
                    long timeInMillis = MaterialDatePicker.todayInUtcMilliseconds();
                    validators.add(DateValidatorPointForward.from(timeInMillis));
                    constraintsBuilder.setValidator(CompositeDateValidator.allOf(validators));
                    pickerBuilder.setCalendarConstraints(constraintsBuilder.build());
                    pickerBuilder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
                    pickerBuilder.setTitleText("选择待办延后日期");
                    pickerBuilder.setNegativeButtonText("取消");
                    MaterialDatePicker<Long> picker = pickerBuilder.build();
                    // The offset is taken from the current Calendar before the dialog opens, and
                    // is handed to DatePickCallback with kind 2.
                    picker.addOnPositiveButtonClickListener(new DatePickCallback(owner, dateMillis, 2));
                    picker.addOnNegativeButtonClickListener(new DayDialogButtonListener(3));
                    picker.addOnCancelListener(new DayDialogCancelListener(1));
                    // picker.toString() serves as the fragment tag, so each picker instance gets
                    // its own tag.
                    picker.show(owner.getChildFragmentManager(), picker.toString());
                }
                break;
            }
            
            default: {
                // 删除未完成日程
                if (!AppUtils.isFastClick()) {
                    return;
                }
                if (!owner.scheduleController.hasSelection()) {
                    return;
                }
                // This is a soft delete: del becomes 1 instead of the row being removed.
                // UnfinishedLoadTask's query with del = 0 then leaves these rows out.
                ContentValues del = new ContentValues();
                del.put("del", 1);
                // The selected keys are joined with "," and the quote string passed to joinStrings
                // to fill the IN clause, so every selected row is updated in one statement.
                LitePal.updateAll(Table_Schedule_Parent.class, del,
                        String.format("uuid in (%s)", ValueArrays.joinStrings(owner.scheduleController.getSelectedKeys(), ",", "'")));
                // 发布事件
                for (String uuid : owner.scheduleController.getSelectedKeys()) {
                    ScheduleEventBus.getInstance().postDeleted(new ScheduleParent(uuid));
                }
                owner.scheduleController.removeSelected();
                
                // 取消全选
                owner.checkAll.setChecked(false);
                break;
            }
        }
    }
}
