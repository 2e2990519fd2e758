/*
 * Adds a reminder time on the add-habit screen in two steps. Mode 0, the add button, checks
 * calendar permission and requests it if missing, refuses when the list is full, and otherwise
 * opens a time picker preset to the current time. Mode 1 is registered as that picker's confirm
 * handler and inserts the picked time into the adapter's list in time order. Between the two steps
 * the picker is held in the activity's timePicker field; confirm and cancel both set it back to
 * null.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.view.View;

import app.listener.ClickListener;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;

import java.util.Calendar;
import androidx.core.util.Pair;
import com.google.android.material.timepicker.MaterialTimePicker;

// 添加提醒时间
public final class ReminderAddClickListener implements View.OnClickListener {
    public final HabitAddActivity.RemindAdapter adapter;
    /**
     * 0 opens the picker; any other value handles the picker's confirm button.
     */
    public final int mode;

    public ReminderAddClickListener(HabitAddActivity.RemindAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                if (AppUtils.isFastClick()) {
                    boolean isGranted = CalendarHelper.hasCalendarPermission(adapter.getContext());
                    HabitAddActivity activity = adapter.activity;
                    // Without permission only the request is made; the user must tap again after
                    // granting it to get a picker.
                    if (!isGranted) {
                        CalendarHelper.requestCalendarPermission(activity, new HabitAddCalendarPermissionCallback(adapter));
                    } else if (adapter.getData().size() == 11) {
                        AppUtils.showSnackbarAction(activity.iconView, "提醒数已达到上限:(", 2000, "知道了");
                    } else {
                        Calendar now = Calendar.getInstance();
                        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
                        builder.setTimeFormat(0);
                        builder.setHour(now.get(Calendar.HOUR_OF_DAY));
                        builder.setTitleText("新增提醒时间");
                        int minute = now.get(Calendar.MINUTE);
                        builder.setMinute(minute % 60);
                        activity.timePicker = builder.build();
                        // Cancel, confirm and negative handlers are attached before showing;
                        // confirm comes back into this class with mode 1.
                        activity.timePicker.addOnCancelListener(new ReminderCancelListener(adapter, 0));
                        activity.timePicker.addOnPositiveButtonClickListener(new ReminderAddClickListener(adapter, 1));
                        activity.timePicker.addOnNegativeButtonClickListener(new ClickListener(11, adapter));
                        androidx.fragment.app.DialogFragment dialog = activity.timePicker;
                        dialog.show(activity.getSupportFragmentManager(), "fragment_remindTimePicker");
                    }
                }
                return;
            }
            default: {
                HabitAddActivity activity = adapter.activity;
                // % 24 keeps the hour within 0 to 23.
                Integer hour = activity.timePicker.getHour() % 24;
                Integer minute = activity.timePicker.getMinute();
                Pair<Integer, Integer> pair = new Pair<>(hour, minute);
                // Pair equality compares both hour and minute, so an identical time is rejected
                // with a snackbar instead of being added.
                if (!adapter.getData().contains(pair)) {
                    // 按时间顺序插入
                    int insertIndex = 0;
                    // Inserts before the first null entry or later time, e.g. 9:15 into [8:00,
                    // 10:30, null] lands at index 1.
                    for (int index = 0; index < adapter.getData().size(); index++) {
                        Pair time = adapter.getData().get(index);
                        // Hours are compared first, and minutes only when the hours are equal.
                        if (time == null || (Integer) time.first > pair.first
                                || (time.first.equals(pair.first) && (Integer) time.second > pair.second)) {
                            adapter.getData().add(index, pair);
                            insertIndex = index;
                            break;
                        }
                    }
                    adapter.notifyItemInserted(insertIndex);
                    // 最多保留9项
                    if (adapter.getData().size() > 9) {
                        adapter.getData().remove(9);
                        adapter.notifyItemRemoved(9);
                    }
                } else {
                    AppUtils.showSnackbarAction(activity.iconView, "你已经添加过这个提醒时间啦:)", 2000, "知道了");
                }
                // Cleared after confirm so the activity no longer holds the closed picker.
                activity.timePicker = null;
                return;
            }
        }
    }
}
