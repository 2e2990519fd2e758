package com.valrovia.todo.Schedule.activity;

import android.content.ContentValues;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Schedule.fragment.ScheduleUnfinishFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import schedulebus.ScheduleEventBus;
import org.litepal.LitePal;
import schedule.ScheduleParent;
import app.toolkit.ValueArrays;

/**
 * 日期选择回调
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleEditActivity
 * @see Dialog_Schedule_add
 * @see ScheduleUnfinishFragment */
public final class DatePickCallback implements MaterialPickerOnPositiveButtonClickListener<Object> {
    public final int kind;
    public final LifecycleOwner target;
    public final long baseMillis;

    public DatePickCallback(LifecycleOwner target, long baseMillis, int kind) {
        this.kind = kind;
        this.target = target;
        this.baseMillis = baseMillis;
    }

    /**
     * selection is read through its string form as milliseconds and baseMillis is subtracted
     * first, e.g. 86400000 minus 28800000 gives 57600000.
     */
    @Override
    public void onPositiveButtonClick(Object selection) {
        // kind 0 needs a ScheduleEditActivity target, 1 a Dialog_Schedule_add, any other value a
        // ScheduleUnfinishFragment; a mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                ScheduleEditActivity activity = (ScheduleEditActivity) this.target;
                // 计算用户选择的日期对应的时间戳
                Date deadline = new Date(Long.parseLong(String.valueOf(selection)) - baseMillis);
                activity.schedule.deadline = deadline;
                // 设置按钮显示的日期
                activity.dateButton.setSelected(true);
                // The edit page shows the full year, month and day.
                activity.dateButton.setText(new SimpleDateFormat("yyyy年M月d日").format(deadline));
            }
            break;
            case 1: {
                Dialog_Schedule_add dialog = (Dialog_Schedule_add) target;
                // 计算用户选择的日期对应的时间戳
                Date deadline = new Date(Long.parseLong(String.valueOf(selection)) - baseMillis);
                dialog.scheduleItem.deadline = deadline;
                // 设置按钮显示的日期
                dialog.btnDate.setSelected(true);
                dialog.tvDate.setSelected(true);
                // Only the day of the month is shown, e.g. a deadline on the 5th shows "5".
                dialog.tvDate.setText(String.valueOf(deadline.getDate()));
            }
            break;
            default: {
                ScheduleUnfinishFragment fragment = (ScheduleUnfinishFragment) this.target;
                long milliseconds = Long.parseLong(String.valueOf(selection)) - baseMillis;
                // 批量更新选中Parent的截止时间
                ContentValues values = new ContentValues();
                // Stored as a plain millisecond long, not a Date.
                values.put("deadline", milliseconds);
                // One update covers all selected keys, joined into the in-list by
                // ValueArrays.joinStrings with "," and "'".
                LitePal.updateAll(Table_Schedule_Parent.class, values, String.format("uuid in (%s)", ValueArrays.joinStrings(fragment.scheduleController.getSelectedKeys(), ",", "'")));
                // One changed event per selected key, posted only after the database write.
                for (String key : fragment.scheduleController.getSelectedKeys()) {
                    ScheduleEventBus.getInstance().postChanged(new ScheduleParent(key));
                }
                // Runs last, after getSelectedKeys() has been read for both the update and the
                // events.
                fragment.scheduleController.removeSelected();
                fragment.checkAll.setChecked(false);
            }
            break;
        }
    }
}
