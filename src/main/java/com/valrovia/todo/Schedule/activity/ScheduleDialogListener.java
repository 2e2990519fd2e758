package com.valrovia.todo.Schedule.activity;

import android.view.View;

import com.google.android.material.datepicker.i0_2;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Schedule.dialog.ScheduleDateDialog;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.MultiListener;
import dates.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import androidx.core.util.Pair;

/**
 * Opens ScheduleDateDialog for the edit screen (action 0) or the add dialog (any other action);
 * the target must match or the cast fails.
 */
public final class ScheduleDialogListener implements View.OnClickListener {
    private final int action;
    private final Object target;
    private final long offset;

    public ScheduleDialogListener(int action, long offset, Object target) {
        this.action = action;
        this.target = target;
        this.offset = offset;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                ScheduleEditActivity activity = (ScheduleEditActivity) target;
                // 使用自定义Builder构建日期选择器
                ScheduleDateDialog.Builder builder = new ScheduleDateDialog.Builder<>(new i0_2());
                if (activity.schedule.deadline != null) {
                    // For example, a deadline of 1,000,000 ms with offset 28,800,000 preselects
                    // 29,800,000; ScheduleDateSelectListener subtracts the offset again.
                    builder.selection = activity.schedule.deadline.getTime() + offset;
                }
                builder.themeResId = 0;
                ScheduleDateDialog picker = builder.build();
                // 设置监听器
                Calendar calendar = activity.schedule.deadline == null ? null : DateUtils.toCalendar(activity.schedule.deadline);
                picker.selectedTime = new Pair<>(calendar, activity.schedule.certainTime);
                // A non-null remindList is handed over as the same list object, not a copy; null
                // becomes a fresh empty list.
                picker.reminders = activity.schedule.remindList == null ? new ArrayList<>() : activity.schedule.remindList;
                picker.selectionListeners.add(new ScheduleDateSelectListener(0, offset, activity));
                picker.cancelDialogListeners.add(new CancelResetListener(0));
                // Action 2 reaches ScheduleEditButtonListener's default branch.
                picker.confirmClickListeners.add(new ScheduleEditButtonListener(activity, 2));
                // 设置ScheduleDateDialog选择代理接口
                picker.dateTimeListener = new ScheduleEditCallbacks(activity);
                // 显示日期选择器
                picker.show(activity.q(), picker.toString());
                break;
            }
            default: {
                Dialog_Schedule_add scheduleDialog = (Dialog_Schedule_add) target;
                // 使用自定义Builder构建日期选择器
                ScheduleDateDialog.Builder builder = new ScheduleDateDialog.Builder<>(new i0_2());
                if (scheduleDialog.scheduleItem.deadline != null) {
                    builder.selection = scheduleDialog.scheduleItem.deadline.getTime() + offset;
                }
                builder.themeResId = 0;
                ScheduleDateDialog picker = builder.build();
                // 设置监听器
                picker.selectedTime = new Pair<>(DateUtils.toCalendar(scheduleDialog.scheduleItem.deadline), scheduleDialog.scheduleItem.certainTime);
                picker.reminders = scheduleDialog.scheduleItem.remindList == null ? new ArrayList<>() : scheduleDialog.scheduleItem.remindList;
                picker.selectionListeners.add(new ScheduleDateSelectListener(1, offset, scheduleDialog));
                picker.cancelDialogListeners.add(new CancelResetListener(1));
                picker.confirmClickListeners.add(new ClickDispatcher(1, scheduleDialog));
                // 设置ScheduleDateDialog选择代理接口
                picker.dateTimeListener = new MultiListener(0, scheduleDialog);
                // 显示日期选择器
                picker.show(scheduleDialog.fragmentManager, picker.toString());
                break;
            }
        }
    }
}
