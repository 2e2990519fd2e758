package com.valrovia.todo.Schedule.activity;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns a picker selection back into a date and updates the button text; schedule fields are not
 * changed here.
 */
public final class ScheduleDateSelectListener implements MaterialPickerOnPositiveButtonClickListener {
    private final int action;
    private final Object target;
    private final long offset;

    public ScheduleDateSelectListener(int action, long offset, Object target) {
        this.action = action;
        this.target = target;
        this.offset = offset;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        switch (action) {
            case 0: {
                ScheduleEditActivity activity = (ScheduleEditActivity) target;
                int requestCode = ScheduleEditActivity.requestCode;
                // 由选中值减去偏移量得到日期
                Date date = new Date(Long.parseLong(String.valueOf(selection)) - offset);
                //修改按钮文字
                activity.dateButton.setSelected(true);
                activity.dateButton.setText(new SimpleDateFormat("yyyy年M月d日").format(date));
                break;
            }
            default: {
                Dialog_Schedule_add scheduleDialog = (Dialog_Schedule_add) target;
                int defaultInt = Dialog_Schedule_add.DEFAULT_INT;
                // 由选中值减去偏移量得到日期
                Date date = new Date(Long.parseLong(String.valueOf(selection)) - offset);
                //修改按钮文字
                scheduleDialog.btnDate.setSelected(true);
                scheduleDialog.tvDate.setSelected(true);
                // Shows only the day of month, 1 to 31, in the default time zone.
                scheduleDialog.tvDate.setText(String.valueOf(date.getDate()));
                break;
            }
        }
    }
}
