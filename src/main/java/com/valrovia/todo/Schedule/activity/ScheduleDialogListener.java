/*
 * Opens the app's ScheduleDateDialog for a to-do's deadline, certainTime flag and reminders, for
 * either a ScheduleEditActivity (action 0) or a Dialog_Schedule_add (any other action). The dialog
 * is preset from the schedule, then given listeners for confirm, cancel and no date, plus a
 * date-time delegate. In the activity branch, confirm runs ScheduleDateSelectListener to retitle
 * the date button. The delegate ScheduleEditCallbacks writes deadline, certainTime and remindList
 * into the schedule. No date runs ScheduleEditButtonListener with action 2, which clears all
 * three.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.View;

import com.google.android.material.datepicker.SingleDateSelector;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.google.android.material.datepicker.ScheduleDateDialog;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.MultiListener;
import dates.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import androidx.core.util.Pair;

public final class ScheduleDialogListener implements View.OnClickListener {
    private final int action;
    private final Object target;
    /**
     * Added to the preset deadline here and subtracted again by ScheduleDateSelectListener, which
     * is given the same value.
     */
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
                ScheduleDateDialog.Builder builder = new ScheduleDateDialog.Builder<>(new SingleDateSelector());
                if (activity.schedule.deadline != null) {
                    builder.selection = activity.schedule.deadline.getTime() + offset;
                }
                builder.titleTextResId = 0;
                ScheduleDateDialog picker = builder.build();
                // 设置监听器
                Calendar calendar = activity.schedule.deadline == null ? null : DateUtils.toCalendar(activity.schedule.deadline);
                // With no deadline the pair's first element is null rather than a Calendar; the
                // second carries certainTime.
                picker.time = new Pair<>(calendar, activity.schedule.certainTime);
                // A null reminder list becomes a fresh empty list; otherwise the dialog gets the
                // schedule's own list object, not a copy.
                picker.reminds = activity.schedule.remindList == null ? new ArrayList<>() : activity.schedule.remindList;
                picker.onPositiveButtonClickListeners.add(new ScheduleDateSelectListener(0, offset, activity));
                picker.onCancelListeners.add(new CancelResetListener(0));
                picker.onNoDateButtonClickListeners.add(new ScheduleEditButtonListener(activity, 2));
                // 设置ScheduleDateDialog选择代理接口
                picker.dateTimeListener = new ScheduleEditCallbacks(activity);
                // 显示日期选择器
                picker.show(activity.getSupportFragmentManager(), picker.toString());
                break;
            }
            // Any action other than 0 lands here; target must be a Dialog_Schedule_add.
            default: {
                Dialog_Schedule_add scheduleDialog = (Dialog_Schedule_add) target;
                // 使用自定义Builder构建日期选择器
                ScheduleDateDialog.Builder builder = new ScheduleDateDialog.Builder<>(new SingleDateSelector());
                if (scheduleDialog.scheduleItem.deadline != null) {
                    builder.selection = scheduleDialog.scheduleItem.deadline.getTime() + offset;
                }
                builder.titleTextResId = 0;
                ScheduleDateDialog picker = builder.build();
                // 设置监听器
                picker.time = new Pair<>(DateUtils.toCalendar(scheduleDialog.scheduleItem.deadline), scheduleDialog.scheduleItem.certainTime);
                picker.reminds = scheduleDialog.scheduleItem.remindList == null ? new ArrayList<>() : scheduleDialog.scheduleItem.remindList;
                // Action 1 sends the confirmed date to ScheduleDateSelectListener's dialog branch,
                // which shows the day of the month in tv_date.
                picker.onPositiveButtonClickListeners.add(new ScheduleDateSelectListener(1, offset, scheduleDialog));
                picker.onCancelListeners.add(new CancelResetListener(1));
                picker.onNoDateButtonClickListeners.add(new ClickDispatcher(1, scheduleDialog));
                // 设置ScheduleDateDialog选择代理接口
                picker.dateTimeListener = new MultiListener(0, scheduleDialog);
                // 显示日期选择器
                picker.show(scheduleDialog.fragmentManager, picker.toString());
                break;
            }
        }
    }
}
