/*
 * One shared callback for the day screens, where the kind and the target given at construction
 * decide what each callback casts target to and what it does. A date pick writes a lunar or
 * Gregorian calendar into the add screen's draft and refreshes its date label. A delete
 * confirmation either removes a day label and tells the label listeners, for any kind but 2, or
 * removes a day, tells the observer registry and closes its detail screen, for kind 2. A menu
 * click sets the home display mode for kinds 0 and 3, saves a new record for kind 5, and updates
 * an existing record for any other kind.
 */
package com.valrovia.todo.Days.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import app.base.CancelConfirmDialog;
import app.day.DayLabel;
import app.day.DayRecord;
import db.AdapterRegistry;
import db.DataObserverRegistry;
import db.DbHelper;
import lunar.BaseItemType;
import com.luck.picture.lib.entity.LocalMedia;
import app.day.listener.DayLabelListener;
import app.day.listener.DayRecordListener;
import app.toolkit.AppUtils;
import app.ui2.DateNumberPickerSheet;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.DataBase.day.Table_DayRecord;
import com.valrovia.todo.DataBase.day.Table_DayRecord_Image;
import com.valrovia.todo.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// 日子模块共用的回调：菜单点击、日期选择与删除确认
public final class DayMenuActionListener
        implements PopupMenu.OnMenuItemClickListener, DateNumberPickerSheet.DateSelectListener,CancelConfirmDialog.ConfirmCallback, Toolbar.OnMenuItemClickListener {

    // --- 特征字段 ---
    // 行为类型：用于区分不同页面下的执行逻辑
    public final int kind;
    // 目标对象：回调所作用的页面或数据对象
    public final Object target;

    /**
     * Kind and target must agree, because each callback casts target to the type its kind expects;
     * a mismatch throws ClassCastException only when that callback runs, not here.
     */
    public DayMenuActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDateSelected(long millis, boolean isLunar) {
        // Whatever the kind, target must be a DayAddDateClickListener, and the picked date goes
        // into its activity's draft.
        DayAddActivity activity = ((DayAddDateClickListener) target).activity;
        activity.dayData.lunar=isLunar;
        // Lunar picks are stored as an ICU ChineseCalendar so the label code below can cast back
        // to it; Gregorian picks use a plain ICU Calendar, and both are set to the same instant.
        if (isLunar) {
            ChineseCalendar cCalendar=new ChineseCalendar();
            cCalendar.setTimeInMillis(millis);
            activity.dayData.date=cCalendar;
        } else {
            Calendar commonCalendar=Calendar.getInstance();
            commonCalendar.setTimeInMillis(millis);
            activity.dayData.date=commonCalendar;
        }
        // Runs only after both lunar and date are assigned, so it sees the new values rather than
        // the old ones.
        activity.dayData.updateComputeDate();

        // The cast to ChineseCalendar holds only because lunar and date were set together above; a
        // lunar flag paired with a Gregorian date would throw here.
        activity.dateText.setText(activity.dayData.lunar ? BaseItemType.formatLunarDate(((ChineseCalendar) activity.dayData.date)) : activity.dateFormat.format(activity.dayData.date.getTime()));

    }

    @Override
    public final void onConfirm2() {
        // The default branch is written first but still covers every kind other than 2, including
        // 0.
        switch (this.kind) {
            default:
                // 处理日子标签删除
                DayLabel dayLabel=(DayLabel)this.target;
                // The label row is deleted before any listener hears of it.
                Table_DayLabel.deleteByUUID(dayLabel.uuid);
                DbHelper dbHelper = DbHelper.getInstance();
                ReentrantReadWriteLock lock = dbHelper.lock;
                try {
                    // The read lock lets several notifiers loop at once while keeping out any
                    // writer of the listener set. The finally block releases it even if a listener
                    // throws.
                    lock.readLock().lock();
                    // The registry's listener set is cast to a HashSet of DayLabelListener, and
                    // null entries are skipped.
                    for (DayLabelListener listener : (HashSet<DayLabelListener>) dbHelper.listeners) {
                        if (listener != null) {
                            listener.onDelete(dayLabel);
                        }
                    }
                } finally {
                    lock.readLock().unlock();
                }
                break;
            case 2:
                // Case 2: 处理日子删除
                DayDetailActivity dda =(DayDetailActivity)this.target;
                // 1. 数据库删除
                Table_Day.deleteByUUID(dda.dayInfo.uuid);

                // 2. 通知全局监听器
                DataObserverRegistry.getInstance().notifyDayDeleted(dda.dayInfo);

                // 3. 退出
                dda.finish();
                break;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.kind){
            // Kinds 0 and 3 apply the same mapping, to the add draft here and to the edit model
            // below: near sets 0 with 临近时, always sets 1 with 总是, never sets -1 with 永不. Any other
            // item id changes nothing but still reports the click as handled.
            case 0:{
                DayAddActivity activity=(DayAddActivity) target;
                // 切换主页显示类型
                if (item.getItemId() == R.id.item_day_show_near) {
                    activity.dayData.showHome = 0;
                    activity.showHomeText.setText("临近时");
                    activity.showHomeIcon.setImageResource(R.drawable.ic_adjust);
                } else if (item.getItemId() == R.id.item_day_show_always) {
                    activity.dayData.showHome= 1;
                    activity.showHomeText.setText("总是");
                    activity.showHomeIcon.setImageResource(R.drawable.ic_visibility);
                } else if (item.getItemId() == R.id.item_day_show_never) {
                    activity.dayData.showHome= -1;
                    activity.showHomeText.setText("永不");
                    activity.showHomeIcon.setImageResource(R.drawable.ic_visibility_off);
                }
                return true;
            }
            case 3:{
                // Same mapping as kind 0, applied to the edit screen's dayModel instead of the add
                // draft.
                DayEditActivity activity=(DayEditActivity) target;
                // 切换主页显示类型
                if (item.getItemId() == R.id.item_day_show_near) {
                    activity.dayModel.showHome = 0;
                    activity.showHomeText.setText("临近时");
                    activity.showHomeIcon.setImageResource(R.drawable.ic_adjust);
                } else if (item.getItemId() == R.id.item_day_show_always) {
                    activity.dayModel.showHome = 1;
                    activity.showHomeText.setText("总是");
                    activity.showHomeIcon.setImageResource(R.drawable.ic_visibility);
                } else if (item.getItemId() == R.id.item_day_show_never) {
                    activity.dayModel.showHome = -1;
                    activity.showHomeText.setText("永不");
                    activity.showHomeIcon.setImageResource(R.drawable.ic_visibility_off);
                }
                return true;
            }
            case 5:{
                // 获取输入值
                DayRecordAddActivity activity=(DayRecordAddActivity) target;
                boolean flag = false;

                // Only the submit item does anything; any other item returns false, so the click
                // is not consumed.
                if (item.getItemId() == R.id.item_day_submit) {
                    // 1.1 初始化DayRecord对象
                    DayRecord dayRecord = new DayRecord();
                    // 设置内容
                    dayRecord.content = activity.contentInput.getText().toString().trim();
                    // 设置日期
                    dayRecord.date = activity.calendar.getTime();
                    // 设置关联的日子UUID
                    dayRecord.dayUuid = activity.dayUuid;
                    // 1.2 设置图片列表
                    for (LocalMedia tempImg : (List<LocalMedia>) activity.imageAdapter.getData()) {
                        // 转换为图片记录表对象
                        Table_DayRecord_Image dayRecordImage = new Table_DayRecord_Image(
                                tempImg.getPath(),
                                tempImg.isCut() ? tempImg.getCutPath() : null);
                        // 添加图片
                        if (dayRecord.images == null) {
                            // 初始化列表
                            dayRecord.images = new ArrayList<>();
                        }
                        // The images list is created on the first picture only, so a record with
                        // no pictures keeps images null. Each picture keeps its original path,
                        // plus its cut path only when it was cropped.
                        dayRecord.images.add(dayRecordImage);
                    }

                    // 2. 插入事件 (create)
                    Table_DayRecord dayRecordTable = new Table_DayRecord(dayRecord);
                    // One timestamp string serves as both create and update time, so a new record
                    // starts with the two equal; a fresh uuid is set before save.
                    String now = String.valueOf(System.currentTimeMillis());
                    dayRecordTable.setCreateTime(now);
                    dayRecordTable.setUpdateTime(now);
                    dayRecordTable.setUuid(AppUtils.generateUuid());
                    dayRecordTable.save();
                    // 3. 数据保存成功后同步记录字段
                    if (dayRecordTable.isSaved()) {
                        // 将原本的DayRecord中的变量更新值来自DayRecordTable
                        dayRecord.dbId = dayRecordTable.getId();
                        // The database id, uuid and create time are copied back so that listeners
                        // receive a record matching the stored row.
                        dayRecord.uuid = dayRecordTable.getUuid();
                        dayRecord.createTime = dayRecordTable.getCreateTime();

                        // Images and the merged image are handled only after a successful save,
                        // when the record has its uuid.
                        dayRecord.syncImages();
                        // 初始化合并图片
                        Table_DayRecord.initMergeImg(activity, dayRecord.uuid);

                        // 更新标志变量
                        flag = true;
                    }
                    // 4. ui相关的更新
                    if (flag) {
                        // 通知监听器记录已添加
                        AdapterRegistry registry = AdapterRegistry.getInstance();
                        // Same read-lock pattern as the label delete: listeners are notified under
                        // the read lock, and null entries are skipped.
                        ReentrantReadWriteLock lock = registry.lock;
                        try {
                            lock.readLock().lock();
                            for (DayRecordListener listener : registry.listeners) {
                                if (listener != null) {
                                    listener.onAdd(dayRecord);
                                }
                            }
                        } finally {
                            lock.readLock().unlock();
                        }
                        // The activity's resultCallback observer is removed from its lifecycle
                        // only when the save succeeded.
                        activity.getLifecycle().removeObserver(activity.resultCallback);

                    } else {
                        // 2000 为snackbar停留时间
                        AppUtils.showSnackbarAction
                                (activity.contentInput, "时光添加失败！", 2000, "");
                    }
                    // 5. 最后返回上个活动
                    activity.finish();
                    // Flag is forced to true after finish, so the submit click counts as handled
                    // even when saving failed.
                    flag = true;
                }
                return flag;
            }
            default:{
                // 编辑模式中获取输入值
                DayRecordEditActivity activity=(DayRecordEditActivity) target;
                boolean flag = false;
                // The whole edit path runs only when AppUtils.isFastClick() returns true;
                // otherwise nothing is saved and the click returns false.
                if (AppUtils.isFastClick()) {
                    if (item.getItemId() == R.id.item_day_submit) {
                        // 1. 设置修改值

                        // 设置内容
                        activity.recordData.content = activity.contentInput.getText().toString().trim();
                        // The old picture list is cleared and rebuilt from the adapter, so removed
                        // pictures drop out. The clear call needs images to be non-null already,
                        // since the null check below comes after it.
                        activity.recordData.images.clear();
                        for (LocalMedia tempImg : (List<LocalMedia>) activity.imageAdapter.getData()) {
                            // 转换为图片记录表对象
                            Table_DayRecord_Image dayRecordImage = new Table_DayRecord_Image(
                                    tempImg.getPath(),
                                    tempImg.isCut() ? tempImg.getCutPath() : null);
                            // 添加图片
                            if (activity.recordData.images == null) {
                                // 初始化列表
                                activity.recordData.images = new ArrayList<>();
                            }
                            activity.recordData.images.add(dayRecordImage);
                        }

                        // 2. 更新事件 (update)
                        DayRecord dayRecord = activity.recordData;
                        Table_DayRecord dayRecordTable = new Table_DayRecord(dayRecord);
                        // Only the update time is stamped here, with the current millis as a
                        // string.
                        dayRecordTable.setUpdateTime(String.valueOf(System.currentTimeMillis()));
                        // UpdateAll matches rows by uuid. A count above zero means at least one
                        // row changed, and only then are the images synced and the merged image
                        // rebuilt.
                        if (dayRecordTable.updateAll("uuid = ?", dayRecord.uuid) > 0) {
                            dayRecord.syncImages();
                            Table_DayRecord.initMergeImg(activity, dayRecord.uuid);
                            flag = true;
                        }

                        // 3. 根据数据库操作结果通知监听器
                        if (flag) {
                            AdapterRegistry registry = AdapterRegistry.getInstance();
                            ReentrantReadWriteLock lock = registry.lock;
                            try {
                                lock.readLock().lock();
                                for (DayRecordListener listener : registry.listeners) {
                                    if (listener != null) {
                                        // Listeners receive the same recordData object that was
                                        // edited in place above.
                                        listener.onUpdate(activity.recordData);
                                    }
                                }
                            } finally {
                                lock.readLock().unlock();
                            }

                        } else {
                            // 2000 为snackbar停留时间
                            AppUtils.showSnackbarAction
                                    (activity.contentInput, "时光更新失败！", 2000, "");
                        }

                        // 4. 退出本界面
                        activity.finish();
                        // As in the add path, the submit click is reported handled whether or not
                        // the update succeeded.
                        flag = true;
                    }
                }
                return flag;
            }
        }
    }
}
