/*
 * Edits an existing reminder time on either the add-habit or the edit-habit screen. Mode 0 treats
 * the owner as the add screen's RemindAdapter, and any other mode as the edit screen's. Either way
 * it first checks calendar permission and requests it if missing; otherwise it builds a time
 * picker seeded with the reminder's hour and minute. The picker is stored in that activity's
 * timePicker field and gets confirm, negative, cancel and lifecycle handlers, which receive the
 * adapter and the original time pair.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.view.View;

import app.listeners.ActionClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.listeners.ActionClickListener2;
import com.valrovia.todo.Days.fragment.LifecycleEventHandler;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import androidx.core.util.Pair;
import com.google.android.material.timepicker.MaterialTimePicker;

// 编辑提醒时间
public final class ReminderEditClickListener implements View.OnClickListener {
    /**
     * Cast in onClick by mode, so the mode must match the adapter's actual class or the cast
     * throws ClassCastException.
     */
    public final BaseQuickAdapter owner;
    public final int mode;
    /**
     * hour and minute seed the picker; time is the pair being edited, handed on to the confirm and
     * negative handlers.
     */
    public final int hour;
    public final int minute;
    public final Pair<Integer, Integer> time;

    public ReminderEditClickListener(BaseQuickAdapter owner, int hour, int minute, Pair<Integer, Integer> time, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.hour = hour;
        this.minute = minute;
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Each screen has its own permission callback, built from the same adapter that
                // the picker would use.
                HabitAddActivity.RemindAdapter adapter = (HabitAddActivity.RemindAdapter) owner;
                if (AppUtils.isFastClick()) {
                    boolean isGranted = CalendarHelper.hasCalendarPermission(adapter.getContext());
                    HabitAddActivity activity = adapter.activity;
                    // Without permission no picker opens; the user has to tap again once access is
                    // granted.
                    if (!isGranted) {
                        CalendarHelper.requestCalendarPermission(activity, new HabitAddCalendarPermissionRequestCallback(adapter));
                    } else
                        showEditTimePickerDialog(adapter, hour, minute, time);
                }
                return;
            }
            default: {
                HabitEditActivity.RemindAdapter adapter = (HabitEditActivity.RemindAdapter) owner;
                if (AppUtils.isFastClick()) {
                    boolean isGranted = CalendarHelper.hasCalendarPermission(adapter.getContext());
                    HabitEditActivity activity = adapter.activity;
                    if (!isGranted) {
                        // 没有权限，向用户请求权限
                        CalendarHelper.requestCalendarPermission(activity, new HabitEditCalendarRequestCallback(adapter));
                    } else
                        showEditTimePickerDialog_PDRecord(adapter, activity, hour, minute, time);
                }
                return;
            }
        }
    }

    /**
     * Add-screen variant: handler codes 7, 8 and 3 here against 8, 10 and 4 in the edit variant,
     * plus the add screen's ReminderCancelListener in mode 1.
     */
    private static void showEditTimePickerDialog(HabitAddActivity.RemindAdapter adapter, int hour, int minute, Pair<Integer, Integer> time) {
        HabitAddActivity activity = adapter.activity;
        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
        builder.setTimeFormat(0);
        builder.setHour(hour);
        builder.setTitleText("编辑提醒时间");
        // % 60 keeps the seeded minute within 0 to 59.
        builder.setMinute(minute % 60);
        activity.timePicker = builder.build();
        activity.timePicker.addOnCancelListener(new ReminderCancelListener(adapter, 1));
        activity.timePicker.addOnPositiveButtonClickListener(new ActionClickListener(7, adapter, time));
        activity.timePicker.addOnNegativeButtonClickListener(new ActionClickListener2(8, adapter, time));
        // The lifecycle observer is attached to the picker fragment itself, besides the click and
        // cancel listeners.
        activity.timePicker.getLifecycle().addObserver(new LifecycleEventHandler(3, adapter));
        activity.timePicker.show(activity.getSupportFragmentManager(), "fragment_remindTimePicker");
    }


    /**
     * Edit-screen variant: takes the activity directly and uses DialogCancelListener with code 0
     * for cancel.
     */
    private static void showEditTimePickerDialog_PDRecord(HabitEditActivity.RemindAdapter adapter, HabitEditActivity activity, int hour, int minute, Pair<Integer, Integer> time) {
        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
        builder.setTimeFormat(0);
        builder.setHour(hour);
        builder.setTitleText("编辑提醒时间");
        builder.setMinute(minute % 60);
        activity.timePicker = builder.build();
        activity.timePicker.addOnCancelListener(new DialogCancelListener(0, adapter));
        activity.timePicker.addOnPositiveButtonClickListener(new ActionClickListener(8, adapter, time));
        activity.timePicker.addOnNegativeButtonClickListener(new ActionClickListener2(10, adapter, time));
        activity.timePicker.getLifecycle().addObserver(new LifecycleEventHandler(4, adapter));
        // Shown under the same fragment tag that the add path uses.
        activity.timePicker.show(activity.getSupportFragmentManager(), "fragment_remindTimePicker");
    }

}
