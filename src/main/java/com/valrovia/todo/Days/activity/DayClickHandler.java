/*
 * Handles clicks for several Day screens, with actionType choosing the branch and the class that
 * target is cast to. The branches add a label, request calendar permission, clear the archive
 * search, show a label's menu, close the record screens or open the gallery for record images. The
 * add-label branch saves a new label row and copies the row's generated fields back onto the
 * in-memory DayLabel. It then tells each registered DayLabelListener, holding DbHelper's read lock
 * while it walks the listener set.
 */
package com.valrovia.todo.Days.activity;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.valrovia.todo.DataBase.day.Table_DayLabel;

import app.day.listener.DayLabelListener;
import app.day.Day;
import app.day.DayLabel;
import db.DbHelper;
import app.glide2.GlideBitmapLoader;
import app.toolkit.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.valrovia.todo.PictureSelector.UIStyle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

public final class DayClickHandler implements View.OnClickListener {
    public final Object target;
    public final int actionType;

    public DayClickHandler(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType){
            case 0:
                DayLabelActivity.Day_dialog_addLabel addDialog = (DayLabelActivity.Day_dialog_addLabel) target;
                // Ignored unless AppUtils.isFastClick() returns true.
                if (AppUtils.isFastClick()) {
                    // The dialog is dismissed before saving, so it closes even if the save fails.
                    addDialog.dismiss();
                    DayLabel label = new DayLabel();
                    label.name = addDialog.nameInput.getText().toString();
                    label.selected = false;
                    label.days = new ArrayList<>();
                    // The new label goes after every existing one: if the highest seq is 4, it
                    // gets 5.
                    label.seq = Table_DayLabel.getMaxSeq() + 1;
                    ArrayList<Day> days = new ArrayList<>();
                    // The row is built from label first; uuid and create time are then set on the
                    // row and copied back to label once it is saved.
                    Table_DayLabel table = new Table_DayLabel(label);
                    table.setUuid(AppUtils.generateUuid());
                    // The create time is stored as the current epoch milliseconds in text form.
                    table.setCreateTime(String.valueOf(System.currentTimeMillis()));
                    table.save();
                    if (table.isSaved()) {
                        label.dbId = table.getId();
                        label.uuid = table.getUuid();
                        label.createTime = table.getCreateTime();
                        // The new label starts with an empty day list.
                        label.updateDays(days);
                    }
                    // Listeners hear of the label only when the row was saved, so a failed save
                    // adds nothing to any list.
                    if (table.isSaved()) {
                        // 通知所有监听者新增了分类
                        DbHelper registry = DbHelper.getInstance();
                        ReentrantReadWriteLock lock = registry.lock;
                        try {
                            // The read lock lets several notifiers walk the set at once while
                            // anything taking the write lock waits; the finally block releases it
                            // even if a listener throws.
                            lock.readLock().lock();
                            for (DayLabelListener listener : (HashSet<DayLabelListener>) registry.listeners) {
                                // Null entries in the set are skipped.
                                if (listener != null) {
                                    listener.onAdd(label);
                                }
                            }
                        } finally {
                            lock.readLock().unlock();
                        }
                    }
                }
                break;
            case 1:
                // target is the screen that asked for the calendar permission.
                ComponentActivity activity = (ComponentActivity) target;
                // The result comes back under request code 1025 (XXPermissions.REQUEST_CODE), which the
                // receiving side must match.
                com.hjq.permissions.XXPermissions.startPermissionActivity(activity, com.hjq.permissions.Permission.Group.CALENDAR);
                break;
            case 2:
                ((DayArchiveActivity)target).searchInput.setText("");
                break;
            case 3:
                ((DayLabelActivity.DayLabelAdapter.DayLabelViewHolder)target).menu.show();
                break;
            case 4:
                ((DayRecordAddActivity)target).finish();
                break;
            case 5:
                ((DayRecordEditActivity)target).finish();
                break;
            default:
                DayRecordEditActivity.ImageAdapter imageAdapter = (DayRecordEditActivity.ImageAdapter) target;
                // Several images at a time, up to the 9-image cap as in DayAddEventHandler:
                // remaining slots are 9 minus the current count, e.g. 2 images leave 7.
                PictureSelector.create(imageAdapter.getContext())
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(UIStyle.buildStyle(imageAdapter.getContext()))
                        .setImageEngine(GlideBitmapLoader.getInstance())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setMaxSelectNum(9 - imageAdapter.getData().size())
                        .forResult(imageAdapter.new PictureSelectCallback());
                break;
        }
    }
}
