/*
 * Keeps one process-wide set of HabitOnChangeListener objects and forwards habit check-ins to each
 * non-null one. The instance is created lazily with double-checked locking on a volatile field.
 * Writers to the set take the write lock, and notifyHabitChanged takes the read lock, so several
 * broadcasts can run at once. Only onHabitCheckedIn is dispatched here. The other listener
 * callbacks are never called by this class.
 */
package com.valrovia.todo.HabitFormation.manager;

import androidx.annotation.NonNull;

import com.valrovia.todo.HabitFormation.entity.Habit;
import com.valrovia.todo.HabitFormation.manager.listener.HabitOnChangeListener;

import java.util.Calendar;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 管理习惯的更改情况 单例模式
 */
public class HabitManager {
    public static volatile HabitManager instance = null;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<HabitOnChangeListener> listeners = new HashSet<>();

    public static HabitManager getInstance() {
        if (instance == null) {
            synchronized (HabitManager.class) {
                if (instance == null) {
                    instance = new HabitManager();
                }
            }
        }
        return instance;
    }


    /**
     * 向HashSet中添加监听器
     *
     * @param listener 添加的监听器
     */
    public final boolean addListener(@NonNull HabitOnChangeListener listener) {
        lock.writeLock().lock();
        try {
            // Returns false when an equal listener is already in the set.
            return listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 从HashSet中移除监听器
     *
     * @param listener 将移除的监听器
     */
    public final boolean removeListener(HabitOnChangeListener listener) {
        lock.writeLock().lock();
        try {
            return listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 通知所有监听此类的监听器
     */
    public final void notifyHabitChanged(@NonNull Habit habit, Calendar calendar, int flag) {
        // Callbacks run while the read lock is held, so a listener must not add or remove
        // listeners from inside onHabitCheckedIn; the write lock would never be granted.
        lock.readLock().lock();
        try {
            for (HabitOnChangeListener listener : listeners) {
                if (listener != null) {
                    // The flag arrives in the listener's third parameter, named position there.
                    listener.onHabitCheckedIn(habit, calendar, flag);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
