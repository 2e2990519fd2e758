/*
 * Ties timer and cleanup work for the day screens to lifecycle events. Kind picks the branch, and
 * target holds the activity, or a file for any kind above 3. Kind 0 runs the detail countdown
 * between ON_START and ON_STOP. Kinds 1 and 2 drop the label or record adapter's change listener
 * at ON_DESTROY. At ON_DESTROY, kind 3 deletes the compressed image copies and higher kinds delete
 * their file. Every other event does nothing.
 */
package com.valrovia.todo.Days.activity;

import com.valrovia.todo.Days.adapter.DayRecordAdapter;
import com.valrovia.todo.Days.adapter.DayRecordChangeListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import db.AdapterRegistry;
import db.DbHelper;
import com.luck.picture.lib.entity.LocalMedia;
import app.toolkit.FileUtils;

public final class DayLifecycleObserver implements LifecycleEventObserver {

    public final int kind;
    /**
     * The type of target must match kind, or the first event fails with ClassCastException.
     */
    public final Object target;

    public DayLifecycleObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                DayDetailActivity dayDetailActivity = (DayDetailActivity) this.target;
                if (event == Lifecycle.Event.ON_START) {
                    // The timer runs only between start and stop, and it is started again on every
                    // later ON_START.
                    dayDetailActivity.countdownTimer.start();
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    dayDetailActivity.countdownTimer.cancel();
                    return;
                } else {
                    int i = DayDetailActivity.ZERO_VALUE;
                    dayDetailActivity.getClass();
                    return;
                }
            case 1:
                DayLabelActivity dayLabelActivity = (DayLabelActivity) this.target;
                if (event != Lifecycle.Event.ON_DESTROY) {
                    int i2 = DayLabelActivity.DEFAULT_FLAG;
                    dayLabelActivity.getClass();
                    return;
                } else {
                    DayLabelActivity.DayLabelAdapter labelAdapter = dayLabelActivity.labelAdapter;
                    // labelAdapter is built by a posted task, so it can still be null here. In
                    // that case nothing is removed.
                    if (labelAdapter != null) {
                        DbHelper.getInstance().removeListener(labelAdapter.listener);
                        return;
                    }
                    return;
                }
            case 2:
                DayRecordActivity dayRecordActivity = (DayRecordActivity) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Unlike the label branch there is no null check, so recordAdapter must exist
                    // by ON_DESTROY or getClass() throws.
                    DayRecordAdapter dayRecordAdapter = dayRecordActivity.recordAdapter;
                    dayRecordAdapter.getClass();
                    AdapterRegistry registry = AdapterRegistry.getInstance();
                    DayRecordChangeListener observer = dayRecordAdapter.observer;
                    ReentrantReadWriteLock lock = registry.lock;
                    try {
                        // The shared observer set is changed only under the registry's write lock.
                        // The finally block releases it even if remove throws.
                        lock.writeLock().lock();
                        registry.observers.remove(observer);
                    } finally {
                        lock.writeLock().unlock();
                    }
                    return;
                } else {
                    int i3 = DayRecordActivity.DEFAULT_FLAG;
                    dayRecordActivity.getClass();
                    return;
                }
            case 3:
                DayRecordAddActivity dayRecordAddActivity = (DayRecordAddActivity) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // imageAdapter must exist by ON_DESTROY. Only items with a compressed copy have
                    // that copy deleted.
                    for (LocalMedia mediaItem : (List<LocalMedia>) dayRecordAddActivity.imageAdapter.getData()) {
                        if (mediaItem.isCompressed()) {
                            FileUtils.deleteFile(mediaItem.getCompressPath());
                        }
                    }
                    return;
                } else {
                    int i4 = DayRecordAddActivity.DEFAULT_FLAG;
                    dayRecordAddActivity.getClass();
                    return;
                }
            default:
                // Any kind above 3 treats target as a File and deletes it when the owner is
                // destroyed. Earlier events leave the file in place.
                File file = (File) this.target;
                int i5 = DayShareActivity.DEFAULT_ID;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FileUtils.deleteFile(file.getPath());
                    return;
                }
                return;
        }
    }
}
