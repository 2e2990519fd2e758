/*
 * Handles menu clicks for three day screens, picking the screen by an integer mode and casting the
 * stored target to match. On the add screen the submit item checks the input and copies the form
 * into the day model. If reminders are on and calendar permission is held, it also inserts a
 * calendar event and logs it. It then saves a Table_Day row, notifies every registered DayObserver
 * under the registry's write lock, and closes the screen. The detail screen opens other screens or
 * toggles the pinned, archived and deleted state. The share screen saves or shares a rendered
 * bitmap. Clicks on an image list's delete button remove the item and its compressed file.
 */
package com.valrovia.todo.Days.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.Chip;
import com.ibm.icu.util.Calendar;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.R;

import app.base.CancelConfirmDialog;
import dates.DateUtils;
import db.DataObserverRegistry;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import app.day.DayLabel;
import events.DayObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.maintenance.StoragePaths;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import app.toolkit.FileUtils;
import toolkit.ImageUtils;
import app.toolkit.ToolbarUtil;
import app.toolkit.ValueArrays;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.google.android.material.color.MaterialColors;

// 合并DayAdd,DayDetail,DayShare的菜单点击事件及DayRecordAdd图片列表的子项点击事件
public final class DayActivityActionListener implements Toolbar.OnMenuItemClickListener, OnItemChildClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * 0 means DayAddActivity, 1 means DayDetailActivity and any other value means DayShareActivity
     * for onMenuItemClick. onItemChildClick ignores mode and always treats target as an image
     * adapter.
     */
    public final int mode;
    /**
     * Held as Object because its type depends on mode; each branch casts it, so a mismatched pair
     * fails with ClassCastException.
     */
    public final Object target;

    public DayActivityActionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (mode) {
            // DayAddActivity
            case 0 -> {
                DayAddActivity addActivity = (DayAddActivity) target;
                // Only the submit item is handled here; any other item falls through and returns
                // false, so it is not consumed.
                if (item.getItemId() == R.id.item_day_submit) {
                    // Trimming means a title of only spaces counts as empty, but the untrimmed
                    // text is what gets stored further down.
                    if (addActivity.titleInput.getText().toString().trim().isEmpty()) {
                        AppUtils.showSnackbarAction(addActivity.titleInput,
                                addActivity.titleInput.getHint().toString() + "不能为空", 1500, "知道了");
                        return true;
                    }
                    // A cover is either an image or a gradient; submission needs at least one of
                    // them.
                    if (TextUtils.isEmpty(addActivity.dayData.getImageOriginUri()) && ValueArrays.isEmptyArray(addActivity.dayData.gradientColors)) {
                        AppUtils.showSnackbarAction(addActivity.titleInput, "日子封面不能为空", 1500, "知道了");
                        return true;
                    }

                    // 更新数据为输入框中数据
                    addActivity.dayData.title = addActivity.titleInput.getText().toString();
                    addActivity.dayData.describe = addActivity.describeInput.getText().toString();
                    // Each checked chip becomes a DayLabel built from the chip's text and the uuid
                    // kept in its tag, and is appended to any labels the model already holds.
                    for (Integer viewId : addActivity.labelGroup.getCheckedChipIds()) {
                        Chip labelChip = (Chip) addActivity.labelGroup.findViewById(viewId);
                        DayLabel label = new DayLabel();
                        label.name = labelChip.getText().toString();
                        label.uuid = (String) labelChip.getTag();
                        // The list is created lazily, so a day with no checked chips keeps a null
                        // labels field.
                        if (addActivity.dayData.labels == null) {
                            addActivity.dayData.labels = new ArrayList<>();
                        }
                        addActivity.dayData.labels.add(label);
                    }

                    // 若开启提醒且已有日历权限,向系统中添加日历事件
                    if (addActivity.remindSwitch.isChecked() && CalendarHelper.hasCalendarPermission(addActivity)) {

                        // Cloned so that reading fields for the recurrence rule and event bounds
                        // cannot change the day's own date.
                        Calendar newEventTime = (Calendar) addActivity.dayData.date.clone();
                        // 计算重复规则
                        String recurrenceRule = null;
                        // repeatType 1, 2 and 3 map to weekly, monthly and yearly rules; any other
                        // value leaves the rule null, which inserts a one-time event.
                        switch (addActivity.dayData.repeatType) {
                            // ICU DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so subtracting
                            // 1 gives a 0 to 6 index and exactly one slot is true. For example,
                            // Wednesday is 4, so index 3 is set.
                            case 1 -> // 每周
                                    recurrenceRule = CalendarHelper.getWeeklyRule(new boolean[]{
                                            newEventTime.get(Calendar.DAY_OF_WEEK) - 1 == 0,
                                            newEventTime.get(Calendar.DAY_OF_WEEK) - 1 == 1,
                                            newEventTime.get(Calendar.DAY_OF_WEEK) - 1 == 2,
                                            newEventTime.get(Calendar.DAY_OF_WEEK) - 1 == 3,
                                            newEventTime.get(Calendar.DAY_OF_WEEK) - 1 == 4,
                                            newEventTime.get(Calendar.DAY_OF_WEEK) - 1 == 5,
                                            newEventTime.get(Calendar.DAY_OF_WEEK) - 1 == 6
                                    });
                            // Calendar.DATE is the day of the month, so a day on the 15th repeats
                            // on the 15th of each month.
                            case 2 -> // 每月
                                    recurrenceRule = CalendarHelper.getMonthlyRule(newEventTime.get(Calendar.DATE));
                            case 3 -> // 每年
                                    recurrenceRule = CalendarHelper.getYearlyRule();
                        }

                        // 插入日历
                        long calendarEventId = CalendarHelper.insertEvent(addActivity,
                                DateUtils.getStartOfDay(newEventTime.getTime()),
                                DateUtils.getEndOfDay(newEventTime.getTime()),
                                addActivity.dayData.dayType == 3 ? String.format("%s的生日", addActivity.dayData.title) : addActivity.dayData.title,
                                addActivity.dayData.describe,
                                true,
                                recurrenceRule);

                        // 在日志输出ID,以便追踪
                        StringBuilder stringBuilder = new StringBuilder();
                        // The order here fixes the column indexes read below, so adding or moving
                        // an entry means renumbering every getX call.
                        String[] EVENT_PROJECTION = new String[]{
                                CalendarContract.Events.CALENDAR_ID,                             // 0
                                CalendarContract.Events.TITLE,                                   // 1
                                CalendarContract.Events.DESCRIPTION,                             // 2
                                CalendarContract.Events.EVENT_LOCATION,                          // 3
                                CalendarContract.Events.DISPLAY_COLOR,                              // 4
                                CalendarContract.Events.STATUS,                                  // 5
                                CalendarContract.Events.DTSTART,                                    // 6
                                CalendarContract.Events.DTEND,                                      // 7
                                CalendarContract.Events.DURATION,                                      // 8
                                CalendarContract.Events.EVENT_TIMEZONE,                          // 9
                                CalendarContract.Events.EVENT_END_TIMEZONE,                      // 10
                                CalendarContract.Events.ALL_DAY,                                 // 11
                                CalendarContract.Events.ACCESS_LEVEL,                            // 12
                                CalendarContract.Events.AVAILABILITY,                            // 13
                                CalendarContract.Events.HAS_ALARM,                               // 14
                                CalendarContract.Events.RRULE,                                   // 15
                                CalendarContract.Events.RDATE,                                   // 16
                                CalendarContract.Events.HAS_ATTENDEE_DATA,                       // 17
                                CalendarContract.Events.LAST_DATE,                               // 18
                                CalendarContract.Events.ORGANIZER,                               // 19
                                CalendarContract.Events.IS_ORGANIZER,                            // 20
                                CalendarContract.Events._ID                                      // 21
                        };
                        ContentResolver cr = addActivity.getContentResolver();
                        // The new event's id is appended to the events URI, so at most one row
                        // comes back.
                        Cursor cursor = cr.query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarEventId), EVENT_PROJECTION, null, null, null);
                        // Only the first row is read; if the event was not found, nothing is
                        // logged beyond an empty message.
                        if (cursor.moveToNext()) {
                            // 通过cursor类中的getLong、getString等方法获取到对应的值
                            long calID = cursor.getLong(0);
                            String title = cursor.getString(1);
                            String description = cursor.getString(2);
                            String eventLocation = cursor.getString(3);
                            int displayColor = cursor.getInt(4);
                            int status = cursor.getInt(5);
                            long dtstart = cursor.getLong(6);
                            long dtend = cursor.getLong(7);
                            String duration = cursor.getString(8);
                            String eventTimeZone = cursor.getString(9);
                            String eventEndTimeZone = cursor.getString(10);
                            int allDay = cursor.getInt(11);
                            int accessLevel = cursor.getInt(12);
                            int AVAILABILITY = cursor.getInt(13);
                            int hasAlarm = cursor.getInt(14);
                            String rrule = cursor.getString(15);
                            String rdate = cursor.getString(16);
                            int hasAttendeeData = cursor.getInt(17);
                            long lastDate = cursor.getLong(18);
                            String organizer = cursor.getString(19);
                            String isOrganizer = cursor.getString(20);
                            long id = cursor.getLong(21);
                            stringBuilder.append("id").append(":").append(id).append("\n")
                                    .append("calID").append(":").append(calID).append("\n")
                                    .append("title").append(":").append(title).append("\n")
                                    .append("description").append(":").append(description).append("\n")
                                    .append("eventLocation").append(":").append(eventLocation).append("\n")
                                    .append("displayColor").append(":").append(displayColor).append("\n")
                                    .append("status").append(":").append(status).append("\n")
                                    .append("start").append(":").append(dtstart).append("\n")
                                    .append("end").append(":").append(dtend).append("\n")
                                    .append("duration").append(":").append(duration).append("\n")
                                    .append("eventTimeZone").append(":").append(eventTimeZone).append("\n")
                                    .append("eventEndTimeZone").append(":").append(eventEndTimeZone).append("\n")
                                    .append("allDay").append(":").append(allDay).append("\n")
                                    .append("accessLevel").append(":").append(accessLevel).append("\n")
                                    .append("availability").append(":").append(AVAILABILITY).append("\n")
                                    .append("hasAlarm").append(":").append(hasAlarm).append("\n")
                                    .append("rrule").append(":").append(rrule).append("\n")
                                    .append("rdate").append(":").append(rdate).append("\n")
                                    .append("hasAttendeeData").append(":").append(hasAttendeeData).append("\n")
                                    .append("lastDate").append(":").append(lastDate).append("\n")
                                    .append("organizer").append(":").append(organizer).append("\n")
                                    .append("isOrganizer").append(":").append(isOrganizer).append("\n")
                                    .append("------------------").append("\n");

                            // Reminder indexes 0 to 3 match the getLong and getInt calls in the
                            // loop below.
                            String[] REMINDER_PROJECTION = new String[]{
                                    CalendarContract.Reminders._ID,                               // 0
                                    CalendarContract.Reminders.EVENT_ID,                          // 1
                                    CalendarContract.Reminders.MINUTES,                           // 2
                                    CalendarContract.Reminders.METHOD,                            // 3
                            };

                            // The event id is bound through the ? placeholder by selectionArgs,
                            // not concatenated into the clause.
                            String clause = "(" + CalendarContract.Reminders.EVENT_ID + " = ?)";
                            String[] selectionArgs = new String[]{String.valueOf(calendarEventId)};
                            Cursor reminderCursor = cr.query(CalendarContract.Reminders.CONTENT_URI, REMINDER_PROJECTION, clause, selectionArgs, null);
                            // Every reminder row attached to the event is appended to the same log
                            // text.
                            while (reminderCursor.moveToNext()) {
                                long reminderId = reminderCursor.getLong(0);
                                long eventId = reminderCursor.getLong(1);
                                int minutes = reminderCursor.getInt(2);
                                int method = reminderCursor.getInt(3);
                                stringBuilder.append("reminderId").append(":").append(reminderId).append("\n")
                                        .append("reminderEventID").append(":").append(eventId).append("\n")
                                        .append("reminderMinute").append(":").append(minutes).append("\n")
                                        .append("reminderMethod").append(":").append(method).append("\n")
                                        .append("\n");
                            }
                            // The reminder cursor is closed inside the branch that opened it; the
                            // event cursor is closed after the branch so it is released either
                            // way.
                            reminderCursor.close();
                        }
                        cursor.close();
                        // The text is logged even if no event row was found.
                        Log.i("DayAddActivity", stringBuilder.toString());

                        // 存储日历事件ID
                        addActivity.dayData.calEventId = calendarEventId;
                    }

                    // Becomes true only after a save that LitePal reports as stored; it decides
                    // between notifying observers and showing the failure snackbar.
                    boolean isInsertSuccess = false;
                    Table_Day table_day = new Table_Day(addActivity.dayData);
                    // The uuid and creation time are set on the row first and copied back to the
                    // model only after a successful save.
                    table_day.setUuid(AppUtils.generateUuid());
                    // Milliseconds since the epoch, kept as a string.
                    table_day.setCreateTime(String.valueOf(System.currentTimeMillis()));
                    // 封面信息缺失时不保存
                    if (addActivity.dayData.gradientColors != null && table_day.getGradient_uuid() == null
                            || addActivity.dayData.gradientColors == null && table_day.getImage_uuid() == null) {
                        // Reached when the cover has a gradient but the row got no gradient uuid,
                        // or has no gradient and the row got no image uuid. Nothing is saved and
                        // both objects are only logged.
                        Log.i("Day", "saveToDB: day" + addActivity.dayData);
                        Log.i("Day", "saveToDB: table_day" + table_day);
                    } else {
                        table_day.save();
                        if (table_day.isSaved()) {
                            // The row's generated id, uuid and creation time are copied into the
                            // model so observers receive a fully identified day.
                            addActivity.dayData.dbId = table_day.getId();
                            addActivity.dayData.uuid = table_day.getUuid();
                            addActivity.dayData.createTime = table_day.getCreateTime();
                            // Called only after dbId and uuid are known, since label links are
                            // written against the saved day.
                            addActivity.dayData.syncLabels();
                            isInsertSuccess = true;
                        }
                    }

                    // 日子插入完成,通知更新
                    if (isInsertSuccess) {
                        DayActivityLifecycleObserver lifecycleObserver = addActivity.lifecycleObserver;
                        // Removing the observer before finish() means it receives no later
                        // lifecycle events from this activity.
                        addActivity.getLifecycle().removeObserver(lifecycleObserver);
                        DataObserverRegistry registry = DataObserverRegistry.getInstance();
                        ReentrantReadWriteLock lock = registry.lock;
                        try {
                            // The write lock keeps the listener list from being read or changed by
                            // other threads while onAdded is delivered to each one.
                            lock.writeLock().lock();
                            for (DayObserver dayListener : registry.listeners) {
                                // Null entries in the listener list are skipped.
                                if (dayListener != null) {
                                    dayListener.onAdded(addActivity.dayData);
                                }
                            }
                        } finally {
                            lock.writeLock().unlock();
                        }
                        if (addActivity.dayData.image != null) {
                            // Image work runs on a new plain thread with DayAddBackgroundTask mode
                            // 1, and only when the day has an image.
                            new Thread(new DayAddBackgroundTask(addActivity, 1)).start();
                        }
                    } else {
                        Log.i("DayAddActivity", "submit: 日子添加失败!");
                        AppUtils.showSnackbarAction(addActivity.titleInput, "日子添加失败！", 2000, "");
                    }
                    // finish() runs whether or not the insert succeeded.
                    addActivity.finish();
                    return true;
                }
                return false;
            }

            // DayDetailActivity
            case 1 -> {
                DayDetailActivity daydetailActivity = (DayDetailActivity) target;
                // Actions run only when AppUtils.isFastClick() returns true; otherwise the click
                // is dropped.
                if (AppUtils.isFastClick()) {
                    if (item.getItemId() == R.id.item_day_time) {
                        // 打开时光轴页面
                        Intent recordIntent = new Intent(daydetailActivity, DayRecordActivity.class);
                        // The three screens opened here all take the day's uuid under the key
                        // "DayUuid".
                        recordIntent.putExtra("DayUuid", daydetailActivity.dayInfo.uuid);
                        daydetailActivity.startActivity(recordIntent);
                    } else if (item.getItemId() == R.id.item_day_share) {
                        // 点击分享事件,根据日子uuid转到分享activity
                        Intent shareIntent = new Intent(daydetailActivity, DayShareActivity.class);
                        shareIntent.putExtra("DayUuid", daydetailActivity.dayInfo.uuid);
                        daydetailActivity.startActivity(shareIntent);
                    } else if (item.getItemId() == R.id.item_day_edit) {
                        // 点击编辑事件,转换到编辑页面
                        Intent editIntent = new Intent(daydetailActivity, DayEditActivity.class);
                        editIntent.putExtra("DayUuid", daydetailActivity.dayInfo.uuid);
                        daydetailActivity.startActivity(editIntent);
                    } else if (item.getItemId() == R.id.item_day_stickyTop) {

                        // 更新日子置顶状态
                        daydetailActivity.dayInfo.top = !daydetailActivity.dayInfo.top;
                        Table_Day.updateTop(daydetailActivity.dayInfo.uuid, daydetailActivity.dayInfo.top);
                        DataObserverRegistry.getInstance().updateDay(daydetailActivity.dayInfo);

                        // 更新菜单中取消置顶按钮的内容和图标
                        MenuItem bottomMenuStickyItem = daydetailActivity.toolbar.getMenu().findItem(R.id.item_day_stickyTop);
                        // The icon and title show the action the next tap will perform: a pinned
                        // day shows "unpin".
                        bottomMenuStickyItem.setIcon(daydetailActivity.dayInfo.top ? R.drawable.ic_unstickytop : R.drawable.ic_stickytop);
                        bottomMenuStickyItem.setTitle(daydetailActivity.dayInfo.top ? "取消置顶" : "置顶");
                        // 重新更新图标颜色
                        int color = MaterialColors.getColor(daydetailActivity, R.attr.iconColor, -1);
                        // The icon was just replaced, so it is wrapped and tinted again; otherwise
                        // the new drawable would show untinted.
                        ToolbarUtil.wrapInsetIcon(daydetailActivity.getResources(), bottomMenuStickyItem, ColorStateList.valueOf(color), false);
                    } else if (item.getItemId() == R.id.item_day_archive) {
                        daydetailActivity.dayInfo.archive = !daydetailActivity.dayInfo.archive;
                        // The archive change is stored with the current time in milliseconds as a
                        // string.
                        Table_Day.updateArchive(daydetailActivity.dayInfo.uuid, daydetailActivity.dayInfo.archive, String.valueOf(System.currentTimeMillis()));

                        // 更新内存中的数据
                        if (daydetailActivity.dayInfo.archive) {
                            // Archived days leave the in-memory lists and restored days are added
                            // back, so the lists only hold unarchived days.
                            DataObserverRegistry.getInstance().removeDay(daydetailActivity.dayInfo);
                        } else {
                            DataObserverRegistry.getInstance().addDay(daydetailActivity.dayInfo);
                        }
                        // 更新菜单中归档按钮的内容和图标
                        MenuItem bottomMenuArchiveItem = daydetailActivity.toolbar.getMenu().findItem(R.id.item_day_archive);
                        bottomMenuArchiveItem.setIcon(daydetailActivity.dayInfo.archive ? R.drawable.ic_recover : R.drawable.ic_move_to_inbox);
                        bottomMenuArchiveItem.setTitle(daydetailActivity.dayInfo.archive ? "恢复" : "归档");
                        // 更新图标颜色
                        int color = MaterialColors.getColor(daydetailActivity, R.attr.iconColor, -1);
                        ToolbarUtil.wrapInsetIcon(daydetailActivity.getResources(), bottomMenuArchiveItem, ColorStateList.valueOf(color), false);
                    } else if (item.getItemId() == R.id.item_day_delete) {
                        CancelConfirmDialog confirmDialog = new CancelConfirmDialog(daydetailActivity);
                        confirmDialog.setContentText("您确定删除该日子吗？");
                        // Deletion happens only when the user confirms; DayMenuActionListener mode
                        // 2 handles that button.
                        confirmDialog.setConfirmButton("确认", new DayMenuActionListener(2, daydetailActivity));
                        confirmDialog.showDialog();
                    }
                }
                // Returns false even when an item was acted on.
                return false;
            }

            // DayShareActivity
            default -> {
                DayShareActivity shareActivity = (DayShareActivity) target;
                if (item.getItemId() == R.id.item_share_save) {
                    // Named by the current time in milliseconds, so successive saves create
                    // separate files in the share directory.
                    File file = new File(StoragePaths.dayShareDir + "/" + System.currentTimeMillis() + ".jpg");
                    // The scan and the snackbar happen only when the bitmap was written.
                    if (ImageUtils.saveBitmap(shareActivity.currentFragment.getShareBitmap(), file)) {
                        String pathString = file.getPath();
                        try {
                            // The media scan makes the new file visible to gallery apps. A failure
                            // is only printed, and the success snackbar still shows.
                            MediaScannerConnection.scanFile(shareActivity, new String[]{pathString}, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtils.showSnackbarAction(shareActivity.shareButton, "已保存到相册:)", 1000, "知道了");
                    }
                } else if (item.getItemId() == R.id.item_share_app) {
                    // Shared images go to the temporary share directory instead of the
                    // saved-images directory.
                    File file = new File(StoragePaths.dayShareTempDir + "/" + System.currentTimeMillis() + ".jpg");
                    if (ImageUtils.saveBitmap(shareActivity.currentFragment.getShareBitmap(), file)) {
                        String pathString = file.getPath();
                        // Passed as the scan's completion callback, so it runs once the media
                        // scanner has processed the file.
                        ShareScanListener scanListener = new ShareScanListener(shareActivity);
                        try {
                            MediaScannerConnection.scanFile(shareActivity, new String[]{pathString}, null, scanListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The lifecycle observer is given the temporary file and tied to the share
                        // screen's lifecycle.
                        DayLifecycleObserver dayLifecycleObserver = new DayLifecycleObserver(4, file);
                        shareActivity.getLifecycle().addObserver(dayLifecycleObserver);
                    }
                } else {
                    // Unknown items return false so other handlers can process them; both share
                    // actions return true even when saving failed.
                    return false;
                }
                return true;
            }
        }
    }

    // DayRecordAddActivity.ImageAdapter 的子项点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in supplies the item and the stored target performs the removal, so
        // both are expected to be the same list.
        BaseQuickAdapter imageAdapter = (DayRecordAddActivity.ImageAdapter) target;
        // Only the delete button inside an item is handled; other child views are ignored.
        if (view.getId() == R.id.btn_del) {
            // The item is read before it leaves the list.
            LocalMedia mediaItem = (LocalMedia) adapter.getData().get(position);
            // 移除数据
            imageAdapter.removeAt(position);

            // 从本地删除文件
            // Only a compressed copy is deleted from disk. The picked image itself stays.
            if (mediaItem.isCompressed()) {
                // The compressed path is deleted only when the item reports a compressed copy.
                FileUtils.deleteFile(mediaItem.getCompressPath());
            }
        }
    }
}
