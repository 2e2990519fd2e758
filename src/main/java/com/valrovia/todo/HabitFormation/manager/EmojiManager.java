/*
 * Keeps one process-wide set of EmojiOnchangeListener objects and forwards emoji edit and apply
 * events, by position, to each non-null one. getInstance creates the single instance lazily with
 * double-checked locking. addListener and removeListener take the write lock, and the notify
 * methods take the read lock. Broadcasts can therefore overlap one another, but a change to the
 * set waits for running broadcasts. The set is a HashSet, so call order is not fixed and equal
 * listeners are kept once.
 */
package com.valrovia.todo.HabitFormation.manager;

import androidx.annotation.NonNull;

import com.valrovia.todo.HabitFormation.manager.listener.EmojiOnchangeListener;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 管理应用内表情的更改情况 单例模式
 */
public class EmojiManager {
    /**
     * The field must be volatile for double-checked locking, so a thread that sees it non-null
     * also sees a fully built instance.
     */
    public static volatile EmojiManager instance = null;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<EmojiOnchangeListener> listeners = new HashSet<>();

    public static EmojiManager getInstance() {
        if (instance == null) {
            synchronized (EmojiManager.class) {
                if (instance == null) {
                    instance = new EmojiManager();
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
    public final boolean addListener(@NonNull EmojiOnchangeListener listener) {
        lock.writeLock().lock();
        try {
            // Returns false, and changes nothing, when an equal listener is already registered.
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
    public final boolean removeListener(EmojiOnchangeListener listener) {
        lock.writeLock().lock();
        try {
            return listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }


    /**
     * 通知所有监听应用的监听器
     */
    public final void notifyApplied(int position) {
        lock.readLock().lock();
        try {
            // The read lock is held during the callbacks. A listener that calls addListener or
            // removeListener from inside one would block, because ReentrantReadWriteLock cannot
            // upgrade a read lock to a write lock.
            for (EmojiOnchangeListener listener : listeners) {
                if (listener != null) {
                    listener.apply(position);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 通知所有监听编辑的监听器
     */
    public final void notifyChanged(int position) {
        lock.readLock().lock();
        try {
            for (EmojiOnchangeListener listener : listeners) {
                if (listener != null) {
                    listener.onEmojiChanged(position);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
