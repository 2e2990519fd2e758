/*
 * Handles the back and save buttons of the add-habit screen. Saving validates the form, then fills
 * a new Table_Habit from the views: icon, name, repeat schedule, sign period, calendar reminders,
 * mantra and custom target. The habit's order is set to one past the current maximum for its sign
 * period. The row is stored, announced to every non-null listener of HabitChangeBroadcaster while
 * the broadcaster's read lock is held, and the activity finishes with RESULT_OK. Calendar events
 * are created only when there are reminder entries and calendar permission is granted, and their
 * ids and times are saved with the habit.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import broadcast.HabitChangeBroadcaster;
import com.valrovia.todo.DataBase.Table_Habit;
import app.habit.Habit;
import events.TimerCallbacks;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import app.toolkit.ValueArrays;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import androidx.core.util.Pair;

public final class HabitSaveClickListener implements View.OnClickListener {
    public final HabitAddActivity activity;
    /**
     * Chosen by the caller: 0 for the back button, anything else for save.
     */
    public final int mode;

    public HabitSaveClickListener(HabitAddActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back only finishes, without setting a result, so the caller sees no RESULT_OK.
        switch (mode) {
            case 0: //返回
                activity.finish();
                break;
            default: //保存
                // 校验各项参数
                if (AppUtils.isFastClick()) {
                    // Each failed check shows a snackbar and returns before any row is built, so a
                    // habit is saved only after all checks pass.
                    if (TextUtils.isEmpty(activity.contentEdit.getText())) {
                        AppUtils.showSnackbarAction(activity.contentEdit, "习惯名称不能为空:(", 2000, "知道了");
                        return;
                    }
                    // Only the icon view that is currently visible has to be non-empty; a hidden
                    // empty one does not block saving.
                    if (activity.iconView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(activity.iconView.getText())
                            || activity.textIconView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(activity.textIconView.getText())) {
                        AppUtils.showSnackbarAction(activity.iconView, "图标不能为空:(", 2000, "知道了");
                        return;
                    }
                    // Unit and both amounts are required only when the custom target switch is on;
                    // the unit is trimmed for this check, the amounts are not.
                    if (activity.customTargetSwitch.isChecked()) {
                        if (activity.unitEdit.getText().toString().trim().isEmpty()) {
                            AppUtils.showSnackbarAction(activity.unitEdit, "单位不能为空:(", 2000, "知道了");
                            return;
                        }
                        if (activity.amountEdit.getText().toString().isEmpty()) {
                            AppUtils.showSnackbarAction(activity.amountEdit, "计划完成量不能为空:(", 2000, "知道了");
                            return;
                        }
                        if (activity.unitAmountEdit.getText().toString().isEmpty()) {
                            AppUtils.showSnackbarAction(activity.unitAmountEdit, "每次完成量不能为空:(", 2000, "知道了");
                            return;
                        }
                    }

                    // Built fresh on each save, with a new uuid and the current epoch milliseconds
                    // stored as a string for its creation time.
                    Table_Habit habit = new Table_Habit();

                    // -- 设置各项参数 --
                    // 随机Uuid
                    habit.setUuid(AppUtils.generateUuid());

                    // createTime
                    habit.setCreateTime(String.valueOf(System.currentTimeMillis()));

                    // emoji、text
                    habit.setIcon_emoji(activity.iconView.getVisibility() == View.VISIBLE ? activity.iconView.getText().toString() : null);
                    // Whichever of the two icon views is hidden is saved as null.
                    habit.setIcon_text(activity.textIconView.getVisibility() == View.VISIBLE ? activity.textIconView.getText().toString() : null);
                    // The color is always read from the emoji view's tint, even when the text icon
                    // is the one shown.
                    habit.setIcon_color(activity.iconView.getBackgroundTintList().getDefaultColor());

                    // content
                    habit.setContent(activity.contentEdit.getText().toString());

                    // 周期
                    habit.setRepeatType(activity.frequencyTabs.getSelectedTabPosition());
                    // Filled only for tab 0, and reused below to build the weekly calendar rule;
                    // for other tabs it stays all false.
                    boolean[] weekdays = new boolean[7];
                    if (activity.frequencyTabs.getSelectedTabPosition() == 0) {
                        // 保存每周中所选择的天
                        for (int checkedId : activity.weekdayGroup.getCheckedChipIds()) {
                            // Each chip's tag must parse to a weekday index from 0 to 6, which
                            // marks that slot of the array.
                            int day = Integer.parseInt(activity.findViewById(checkedId).getTag().toString());
                            weekdays[day] = true;
                        }
                        habit.setRepeat_weekday(ValueArrays.joinBooleans(weekdays));
                    } else {
                        // For the other tab, the picker's value is saved instead and the weekday
                        // field is left unset.
                        habit.setRepeat_weekTime(activity.weekTimePicker.getValue());
                    }

                    // 签到阶段
                    habit.setSignPeriodType(Integer.parseInt(activity.findViewById(activity.signPeriodGroup.getCheckedChipId()).getTag().toString()));

                    // 签到顺序
                    habit.setSeq(Table_Habit.getMaxSeq(habit.getSignPeriodType()) + 1);
                    // 提醒时间&日历事件id
                    if (activity.remindAdapter.getData().size() > 1) {
                        // 先查权限
                        if (CalendarHelper.hasCalendarPermission(activity)) {
                            // 添加日历事件
                            List<String> times = new ArrayList<>(); // 提醒时间
                            List<String> ids = new ArrayList<>(); // 提醒id
                            // 获取一个通用的日历
                            Calendar calendar = Calendar.getInstance();
                            // Seconds and milliseconds are zeroed so every event starts exactly on
                            // its chosen minute; only hour and minute change per reminder below.
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            // 重复规则
                            String rrule = null;
                            // Repeat type 0 gives a weekly rule from the selected weekdays, 1 a
                            // daily rule; any other value leaves the rule null.
                            if (habit.getRepeatType() == 0)
                                rrule = CalendarHelper.getWeeklyRule(weekdays);
                            else if (habit.getRepeatType() == 1)
                                rrule = CalendarHelper.getDailyRule();

                            // Reached only when the adapter holds more than one entry. Null
                            // entries in its data are skipped, so only real times become events.
                            for (Pair time : activity.remindAdapter.getData()) {
                                if (time != null) {
                                    // 设置时间
                                    calendar.set(Calendar.HOUR_OF_DAY, (Integer) time.first);
                                    calendar.set(Calendar.MINUTE, (Integer) time.second);
                                    // 起始时间+5分钟
                                    Calendar xxx = (Calendar) calendar.clone();
                                    // Each event ends five minutes after it starts, e.g. 08:30 to
                                    // 08:35.
                                    xxx.add(Calendar.MINUTE, 5);
                                    // Inserts a repeating event with the habit name as title and a
                                    // single reminder value 0. The first element of the returned
                                    // pair is kept as the event id.
                                    ids.add(String.valueOf(CalendarHelper.insertEventWithReminders(activity, calendar, xxx, habit.getContent(), "", false,
                                            rrule, Collections.singleton(0)).first));
                                    // Hours and minutes are written unpadded, so 8:05 is stored as
                                    // "8:5".
                                    times.add(time.first + ":" + time.second);
                                }
                            }
                            // Ids and times are joined with "|" in the same order, so the nth id
                            // belongs to the nth time.
                            habit.setCalEvent_IDs(ValueArrays.joinStrings(ids.toArray(new String[0]), "|", null));
                            habit.setRemind_times(ValueArrays.joinStrings(times.toArray(new String[0]), "|", null));
                        } else {
                            // Without calendar permission the habit is still saved, only without
                            // reminders.
                            AppUtils.showToast(activity, "日历权限未授权，提醒添加失败");
                            habit.setCalEvent_IDs(null);
                            habit.setRemind_times(null);
                        }
                    } else {
                        // With no reminder entries, both fields are stored as null.
                        habit.setCalEvent_IDs(null);
                        habit.setRemind_times(null);
                    }

                    // 习惯口号
                    habit.setMantra(activity.mantraEdit.getText().toString());

                    // 是否弹出想法
                    habit.setPopupIdea(activity.popupIdeaSwitch.isChecked());

                    // 自定义目标
                    if (activity.customTargetSwitch.isChecked()) {
                        habit.setUnit(activity.unitEdit.getText().toString());
                        // Math.max raises 0 or negative input to 1, e.g. "0" is saved as 1.
                        habit.setAmount(Math.max(1, Integer.parseInt(activity.amountEdit.getText().toString())));
                        habit.setUnit_amount(Math.max(1, Integer.parseInt(activity.unitAmountEdit.getText().toString())));
                    }
                    // The flag is saved either way; when it is off, unit and amounts are left
                    // unset.
                    habit.setCustomTarget(activity.customTargetSwitch.isChecked());

                    // -- 保存习惯数据 --
                    habit.save();

                    // 发出新习惯消息
                    HabitChangeBroadcaster broadcaster = HabitChangeBroadcaster.getInstance();
                    // Built after save(), so listeners receive the stored row's values.
                    Habit message = new Habit(habit);
                    ReentrantReadWriteLock lock = broadcaster.lock;
                    try {
                        // Holding the read lock keeps out any holder of the broadcaster's write
                        // lock while its listeners are iterated.
                        lock.readLock().lock();
                        for (TimerCallbacks receiver : broadcaster.listeners) {
                            if (receiver != null) {
                                // Every non-null listener gets onStart with the new habit.
                                receiver.onStart(message);
                            }
                        }
                    } finally {
                        // Released in finally, so the lock is freed even if a listener throws.
                        lock.readLock().unlock();
                    }

                    // RESULT_OK lets the caller tell a saved habit from the back button, which
                    // finishes without a result.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
        }
    }
}
