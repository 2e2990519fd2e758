/*
 * Fans label updates and label removals out to the DayLabelOnChangeListener objects in a set
 * shared through one lazily created instance. Adding and removing listeners take the write lock,
 * while both notify methods take the read lock, so notifications can overlap each other but not a
 * registration change. Null entries in the set are skipped rather than called.
 */
package com.valrovia.todo.Days.manager;

import androidx.annotation.NonNull;

import com.valrovia.todo.Days.entity.Day_Label;
import com.valrovia.todo.Days.manager.listener.DayLabelOnChangeListener;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

//这个类不需要使用者显式初始化，用getInstance就自动实现了。
public class DayLabelManger {
    public static volatile DayLabelManger instance = null;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<DayLabelOnChangeListener> listeners = new HashSet<>();

    // 获取 DayLabelManger 实例
    public static DayLabelManger getInstance() {
        if (instance == null) {
            synchronized (DayLabelManger.class) {
                if (instance == null) {
                    instance = new DayLabelManger();
                }
            }
        }
        return instance;
    }

    // 添加监听器
    public final boolean addListener(@NonNull DayLabelOnChangeListener listener) {
        try {
            lock.writeLock().lock();
            // Returns false when an equal listener is already registered, since the set keeps a
            // single copy.
            return listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    // 更新监听者
    public final void notifyLabelUpdated(@NonNull Day_Label label) {
        try {
            // A callback must not add or remove listeners, because a thread holding the read lock
            // cannot then obtain the write lock and would block.
            lock.readLock().lock();
            for (DayLabelOnChangeListener listener : listeners) {
                if (listener != null) {
                    listener.onLabelUpdated(label);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    // 通知监听者，label被移除
    public final void notifyLabelsRemoved(@NonNull List<Day_Label> removedLabels) {
        try {
            lock.readLock().lock();
            // Listeners form the outer loop, so with listeners A and B and labels x and y the
            // calls run A(x), A(y), B(x), B(y); an empty list makes no calls.
            for (DayLabelOnChangeListener listener : listeners) {
                if (listener != null) {
                    for (Day_Label label : removedLabels) {
                        if (label != null) {
                            listener.onLabelRemoved(label);
                        }
                    }
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    // 删除监听器
    public final boolean removeListener(@NonNull DayLabelOnChangeListener listener) {
        try {
            lock.writeLock().lock();
            return listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
