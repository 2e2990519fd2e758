/*
 * Registered as the time picker's cancel listener, with mode 0 by the add-reminder path and mode 1
 * by the edit-reminder path. Both modes clear the activity's timePicker field; the non-zero mode
 * also prints a line to standard output.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.content.DialogInterface;

// TimePicker在关闭/点击阴影部分时置为null
public final class ReminderCancelListener implements DialogInterface.OnCancelListener {
    public final HabitAddActivity.RemindAdapter adapter;
    public final int mode;

    public ReminderCancelListener(HabitAddActivity.RemindAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface v) {
        switch (mode) {
            case 0:
                adapter.activity.timePicker = null;
                return;
            default:
                System.out.println("onCancel");
                adapter.activity.timePicker = null;
                return;
        }
    }
}
