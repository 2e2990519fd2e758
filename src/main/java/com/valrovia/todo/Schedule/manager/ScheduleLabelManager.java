/*
 * Keeps one shared registry of label-change listeners, created on first use by getInstance, and
 * adds listeners to it under the write lock. Nothing in this class reads the set back or notifies
 * its listeners.
 */
package com.valrovia.todo.Schedule.manager;

import androidx.annotation.NonNull;

import com.valrovia.todo.Schedule.manager.listener.ScheduleLabelOnChangeListener;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ScheduleLabelManager {

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile ScheduleLabelManager instance;
    public final HashSet listeners = new HashSet();


    public static ScheduleLabelManager getInstance() {
        if (instance == null) {
            synchronized (ScheduleLabelManager.class) {
                if (instance == null) {
                    instance = new ScheduleLabelManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一个事件处理类
     */
    public final boolean addListener(@NonNull ScheduleLabelOnChangeListener eventListener) {
        lock.writeLock().lock();
        try {
            // Returns false when an equal listener is already present, since a HashSet keeps no
            // duplicates.
            return listeners.add(eventListener);
        } finally {
            lock.writeLock().unlock();
        }
    }


}
