/*
 * Opens a MaterialDatePicker for a to-do's deadline when a view is clicked, preset to the current
 * deadline when there is one. The action code chooses the target: 0 a ScheduleEditActivity, any
 * other value a Dialog_Schedule_add. Both branches build the same calendar-mode picker with the
 * same title and a "无日期" negative button. They differ only in where the deadline is read, the
 * arguments handed to the callbacks and the fragment manager used to show it. In the activity
 * branch the negative button goes to ScheduleEditClickListener with action 1, which clears the
 * deadline and resets the date button to "无日期".
 */
package com.valrovia.todo.Schedule.activity;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.valrovia.todo.Days.activity.DayDialogCancelListener;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;

import java.util.Date;

/**
 * 日期选择监听器类，用于处理日期选择操作
 * 实现了OnClickListener接口，用于响应按钮点击事件
 */
public final class ScheduleDeadlinePickerListener implements View.OnClickListener {
    // 操作类型标识符，用于区分不同的处理逻辑
    private final int action;
    // 目标对象，可以是ScheduleEditActivity或Dialog_Schedule_add的实例
    private final Object target;
    // 时间偏移量，用于在实际选中时间基础上进行调整
    private final long offset;

    /**
     * 构造函数，初始化日期选择监听器
     *
     * @param action  操作类型标识符
     * @param offset  时间偏移量
     * @param target  目标对象
     */
    public ScheduleDeadlinePickerListener(int action, long offset, Object target) {
        this.action = action;
        this.target = target;
        this.offset = offset;
    }

    /**
     * 重写onClick方法，处理不同类型的日期选择操作
     * 根据action参数的不同，执行相应的日期选择逻辑
     * 
     * case 0: 处理ScheduleEditActivity中的日期选择
     * 其他: 处理Dialog_Schedule_add中的日期选择
     *
     * @param view 被点击的视图对象
     */
    @Override
    public void onClick(View view) {
        // A new picker is built on every click, so the preset reflects the deadline at the moment
        // of the click.
        switch (action) {
            case 0: {
                // 处理ScheduleEditActivity中的日期选择逻辑
                // 1、初始化DatePicker对象
                ScheduleEditActivity activity = (ScheduleEditActivity) target;
                // 创建日期选择器构建器
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                // 如果有截止日期，则以截止日期加偏移量作为初始选择
                Date deadline = activity.schedule.deadline;
                // With no deadline no selection is set, and the picker opens on its own default.
                if (deadline != null) {
                    // The same offset value is also passed to DatePickCallback below.
                    builder.setSelection(deadline.getTime() + offset);
                }
                builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
                // 设置标题
                builder.setTitleText("选择待办截止日期");
                // 设置取消按钮文字
                builder.setNegativeButtonText("无日期");
                // 构建日期选择器
                MaterialDatePicker<Long> picker = builder.build();
                // 2、设置监听器
                // 设置日期选择监听器
                picker.addOnPositiveButtonClickListener(new DatePickCallback(activity, offset, 0));
                // 设置取消监听器
                picker.addOnCancelListener(new DayDialogCancelListener(1));
                // 设置否定按钮点击监听器
                picker.addOnNegativeButtonClickListener(new ScheduleEditClickListener(activity, 1));
                // 3、显示日期选择器
                picker.show(activity.getSupportFragmentManager(), picker.toString());
                break;
            }
            // Every action other than 0 lands here, so target must be a Dialog_Schedule_add.
            default: {
                // 处理Dialog_Schedule_add中的日期选择逻辑
                // 1、初始化DatePicker对象
                Dialog_Schedule_add scheduleDialog = (Dialog_Schedule_add) target;
                // 创建日期选择器构建器
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                // 如果有截止日期，则以截止日期加偏移量作为初始选择
                Date deadline = scheduleDialog.scheduleItem.deadline;
                if (deadline != null) {
                    builder.setSelection(deadline.getTime() + offset);
                }
                builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
                // 设置标题
                builder.setTitleText("选择待办截止日期");
                // 设置取消按钮文字
                builder.setNegativeButtonText("无日期");
                // 构建日期选择器
                MaterialDatePicker<Long> picker = builder.build();
                // 2、设置监听器
                // 设置日期选择监听器
                picker.addOnPositiveButtonClickListener(new DatePickCallback(scheduleDialog, offset, 1));
                // 设置取消监听器
                picker.addOnCancelListener(new DayDialogCancelListener(2));
                // 设置否定按钮点击监听器
                picker.addOnNegativeButtonClickListener(new com.google.android.exoplayer2.ui.ClickByKind(24, scheduleDialog));
                // 3、显示日期选择器
                picker.show(scheduleDialog.fragmentManager, picker.toString());
                // The dialog's fragmentManager field supplies the manager here in place of an
                // activity's getSupportFragmentManager().
                break;
            }
        }
    }
}
