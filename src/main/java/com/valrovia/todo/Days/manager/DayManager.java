/*
 * Passes a changed Day to each DayOnChangeListener registered with one lazily created shared
 * instance. Unlike the other managers here, notifyDayChanged holds the write lock, so each
 * dispatch excludes other dispatches as well as concurrent add and remove calls.
 */
package com.valrovia.todo.Days.manager;

import androidx.annotation.NonNull;

import com.valrovia.todo.Days.entity.Day;
import com.valrovia.todo.Days.manager.listener.DayOnChangeListener;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

//这个类不需要使用者显式初始化，用getInstance就自动实现了。
public class DayManager {
    public static volatile DayManager instance = null;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<DayOnChangeListener> listeners = new HashSet<>();

    // 获取 DayManager 实例
    public static DayManager getInstance() {
        // Fast path that skips locking once the instance exists.
        if (instance == null) {
            synchronized (DayManager.class) {
                if (instance == null) {
                    instance = new DayManager();
                }
            }
        }
        return instance;
    }

    // 添加监听器
    public final boolean addListener(@NonNull DayOnChangeListener listener) {
        try {
            lock.writeLock().lock();
            return listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    // 通知更改事件
    public final void notifyDayChanged(@NonNull Day day) {
        try {
            // The write lock is reentrant, so a callback may call addListener or removeListener on
            // the same thread. Changing the set mid-iteration, however, makes the loop throw
            // ConcurrentModificationException on its next step.
            lock.writeLock().lock();
            for (DayOnChangeListener listener : listeners) {
                if (listener != null) {
                    listener.onDayChanged(day);
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    // 删除监听器
    public final boolean removeListener(@NonNull DayOnChangeListener listener) {
        try {
            lock.writeLock().lock();
            return listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
