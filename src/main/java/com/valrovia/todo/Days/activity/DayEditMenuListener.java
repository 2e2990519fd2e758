/*
 * Handles two kinds of menu clicks on the day-editing screen, chosen by actionType. The day-type
 * popup branch rewrites dayModel.dayType and repeatType and asks the activity to refresh its type
 * views. The toolbar branch handles only the submit item. It checks the title and cover, copies
 * the form fields and checked label chips into dayModel, and replaces the system calendar event.
 * It then updates the day row through Table_Day. On success it notifies data observers and
 * finishes the activity. All state read or written lives on the activity's dayModel and views, not
 * in this listener.
 */
package com.valrovia.todo.Days.activity;

import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.Chip;
import com.ibm.icu.util.Calendar;
import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.R;

import java.util.ArrayList;

import db.DataObserverRegistry;
import app.day.Day;
import app.day.DayLabel;
import dates.DateUtils;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import app.toolkit.ValueArrays;

public final class DayEditMenuListener implements PopupMenu.OnMenuItemClickListener, Toolbar.OnMenuItemClickListener {
    /**
     * 0 selects the day-type popup branch; any other value selects the toolbar branch.
     */
    public final int actionType;
    public final DayEditActivity activity;

    public DayEditMenuListener(DayEditActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final DayEditActivity activity = this.activity;
        // 日子类型菜单项点击监听
        if (actionType == 0) {
            if (menuItem.getItemId() == R.id.item_day_anniversary) {
                // An anniversary repeats yearly (3, the yearly RRule case below) only while the
                // repeat switch is checked; otherwise its repeatType is 0.
                activity.dayModel.dayType = 1;
                activity.dayModel.repeatType = activity.repeatSwitch.isChecked() ? 3 : 0;
            } else if (menuItem.getItemId() == R.id.item_day_countDownDay) {
                // A countdown day is forced to repeatType 0, whatever the switch shows.
                activity.dayModel.dayType = 2;
                activity.dayModel.repeatType = 0;
            } else if (menuItem.getItemId() == R.id.item_day_birthday) {
                // A birthday always repeats yearly.
                activity.dayModel.dayType = 3;
                activity.dayModel.repeatType = 3;
            }
            // This also runs when no listed item matched, with the model left unchanged.
            activity.updateTypeViews();
            return true;
        } else {
            // toolbar菜单项点击监听
            if (menuItem.getItemId() == R.id.item_day_submit) {
                boolean success = false;
                // The checks run in order, blank title first and then missing cover, so at most
                // one snackbar appears and nothing is saved.
                if (activity.titleInput.getText() == null || activity.titleInput.getText().toString().trim().isEmpty()) {
                    AppUtils.showSnackbarAction(activity.titleInput, activity.titleInput.getHint() + "不能为空", 1500, "知道了");
                } else if (activity.dayModel.image == null && ValueArrays.isEmptyArray(activity.dayModel.gradientColors)) {
                    AppUtils.showSnackbarAction(activity.titleInput, "日子封面不能为空", 1500, "知道了");
                } else {
                    // 保存数据到dayModel
                    activity.dayModel.title = activity.titleInput.getText().toString();
                    activity.dayModel.describe = activity.describeInput.getText() == null ? null : activity.describeInput.getText().toString();
                    // The list is rebuilt from the checked chips on every submit, so labels that
                    // were unchecked drop out.
                    activity.dayModel.labels.clear();
                    for (int chipId : activity.labelGroup.getCheckedChipIds()) {// 标签
                        Chip chip = activity.labelGroup.findViewById(chipId);
                        DayLabel label = new DayLabel();
                        label.name = chip.getText().toString();
                        // The chip tag carries the label uuid, and the cast requires it to be a
                        // String.
                        label.uuid = (String) chip.getTag();
                        if (activity.dayModel.labels == null) {
                            activity.dayModel.labels = new ArrayList<>();
                        }
                        activity.dayModel.labels.add(label);
                    }
                    // 处理系统日历事件
                    if (CalendarHelper.hasCalendarPermission(activity)) {
                        // 先删除相应的日历事件
                        CalendarHelper.deleteEvent(activity, activity.dayModel.calEventId);
                        // -1 marks "no calendar event". The reset means a deleted id is not kept
                        // when no new event is inserted below.
                        activity.dayModel.calEventId = -1;
                    }
                    // Permission is checked again here. Without it, no reminder is added and the
                    // earlier calEventId is left as it was.
                    if (activity.remindSwitch.isChecked() && CalendarHelper.hasCalendarPermission(activity)) {// 添加提醒到系统日历
                        Calendar lunarDate = (Calendar) activity.dayModel.date.clone();
                        int repeatType = activity.dayModel.repeatType;
                        String RRule = null;
                        // repeatType 0, or any unlisted value, leaves RRule null, which gives a
                        // one-off event.
                        switch (repeatType) {
                            case 1://每周重复的RRule
                                boolean[] dows = new boolean[7];// 计算每周重复的星期
                                for (int i = 0; i < 7; i++) {
                                    // Only the date's own weekday is set: DAY_OF_WEEK runs from 1
                                    // (Sunday) to 7, so a Wednesday (4) sets only dows[3].
                                    dows[i] = lunarDate.get(Calendar.DAY_OF_WEEK) - 1 == i;
                                }
                                RRule = CalendarHelper.getWeeklyRule(dows);
                                break;
                            case 2://每月重复的RRule
                                int dom = lunarDate.get(Calendar.DAY_OF_MONTH);
                                RRule = CalendarHelper.getMonthlyRule(dom);
                                break;
                            case 3://每年重复的RRule
                                RRule = CalendarHelper.getYearlyRule();
                                break;
                        }
                        // Inserts an all-day event from the start to the end of the date. For
                        // birthdays the title is wrapped in the "%s的生日" format.
                        long eventId = CalendarHelper.insertEvent(activity,
                                DateUtils.startOfDay(lunarDate.getTime()),
                                DateUtils.endOfDay(lunarDate.getTime()),
                                activity.dayModel.dayType == 3 ? String.format("%s的生日", activity.dayModel.title) : activity.dayModel.title,
                                activity.dayModel.describe,
                                true, RRule);
                        // The returned id is stored so that the next submit can delete this event
                        // first.
                        activity.dayModel.calEventId = eventId;
                    }
                    // 保存更新
                    Day day = activity.dayModel;
                    // The old cover is read before the update so it can be compared with the new
                    // one afterwards.
                    Table_Image oldImage = Table_Day.getImageByUUID(day.uuid);
                    Table_Day tableDay = new Table_Day(day);
                    // The uuid and creation time are set explicitly on the row written by
                    // updateAll.
                    tableDay.setUuid(day.uuid);
                    tableDay.setCreateTime(day.createTime);
                    // updateAll runs only when the row's cover fields match the model: with
                    // gradient colours a gradient uuid must exist, and without them an image uuid
                    // must. It returns the number of rows matching the uuid, so 0 counts as
                    // failure.
                    if ((day.gradientColors == null || tableDay.getGradient_uuid() != null)
                            && (day.gradientColors != null || tableDay.getImage_uuid() != null)
                            && tableDay.updateAll("uuid = ?", day.uuid) > 0) {
                        // Labels are synced only after a successful row update.
                        day.syncLabels();
                        // 旧封面为自定义图片且已被替换时删除
                        if (oldImage != null
                                && !TextUtils.equals(oldImage.getUuid(), tableDay.getImage_uuid())
                                && oldImage.getOrigin() == 2) {
                            // Only a custom image (origin 2) that is no longer the cover is
                            // deleted.
                            Table_Image.deleteCustomImg(oldImage.getUuid());
                        }
                        success = true;
                    }
                    if (success) {
                        DayActivityLifecycleObserver observer = activity.lifecycleObserver;
                        // 移除观察者
                        activity.getLifecycle().removeObserver(observer);
                        // 发送数据更改通知
                        DataObserverRegistry.getInstance().notifyUpdated(activity.dayModel);
                        if (activity.dayModel.image != null) {
                            // Only image covers start the background DayActivityUiTask with code
                            // 1, after the update notice has gone out.
                            new Thread(new DayActivityUiTask(activity, 1)).start();
                        }
                    } else {
                        // 消息提示
                        AppUtils.showSnackbarAction(activity.titleInput, "日子更新失败！", 2000, "");
                    }
                    // The screen closes only on success; after the failure snackbar it stays
                    // open so the edits can be saved again.
                    if (success) {
                        activity.finish();
                    }
                }

                // Submit always consumes the click, even when a check fails.
                return true;
            }
            // Any other toolbar item returns false, so the click is left for other handlers.
            return false;
        }
    }
}
