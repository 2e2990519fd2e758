/*
 * Relays a changed Day_Record to each DayRecordOnChangeListener in a set shared through one lazily
 * created instance. The class has no add or remove method, so the set changes only through its
 * public listeners field. notifyRecordChanged reads that set under the read lock, which allows
 * concurrent notifications.
 */
package com.valrovia.todo.Days.manager;

import androidx.annotation.NonNull;

import com.valrovia.todo.Days.entity.Day_Record;
import com.valrovia.todo.Days.manager.listener.DayRecordOnChangeListener;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DayRecordManager {
    public static volatile DayRecordManager instance = null;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<DayRecordOnChangeListener> listeners = new HashSet<>();

    // 获取 DayRecordManager 实例
    public static DayRecordManager getInstance() {
        if (instance == null) {
            synchronized (DayRecordManager.class) {
                if (instance == null) {
                    instance = new DayRecordManager();
                }
            }
        }
        return instance;
    }

    // 通知更改事件
    public final void notifyRecordChanged(@NonNull Day_Record record) {
        try {
            lock.readLock().lock();
            for (DayRecordOnChangeListener listener : listeners) {
                // Null entries are skipped, and the same record is passed to every listener
                // unchanged.
                if (listener != null) {
                    listener.onRecordChanged(record);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
