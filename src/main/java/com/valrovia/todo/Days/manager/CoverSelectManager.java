/*
 * Broadcasts a chosen cover, as a type string plus a path string, to every registered
 * CoverSelectListener through one lazily created shared instance. Adding and removing listeners
 * take the write lock, while dispatch takes the read lock. Several dispatches may therefore run at
 * once, but none overlaps an add or remove.
 */
package com.valrovia.todo.Days.manager;

import androidx.annotation.NonNull;

import com.valrovia.todo.Days.manager.listener.CoverSelectListener;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

//这个类不需要使用者显式初始化，用getInstance就自动实现了。
public class CoverSelectManager {
    /**
     * Volatile so that a thread skipping the synchronized block in getInstance still sees a fully
     * constructed object.
     */
    public static volatile CoverSelectManager instance = null;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<CoverSelectListener> listeners = new HashSet<>();

    // 获取 CoverSelectManager 实例
    public static CoverSelectManager getInstance() {
        if (instance == null) {
            synchronized (CoverSelectManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and entering the block.
                if (instance == null) {
                    instance = new CoverSelectManager();
                }
            }
        }
        return instance;
    }

    // 添加监听器
    public final boolean addListener(@NonNull CoverSelectListener listener) {
        try {
            lock.writeLock().lock();
            return listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    // 删除监听器
    public final boolean removeListener(@NonNull CoverSelectListener listener) {
        try {
            lock.writeLock().lock();
            return listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    // 通知监听者，选中封面
    public final void dispatchCoverSelected(String coverType, String coverPath) {
        try {
            lock.readLock().lock();
            for (CoverSelectListener listener : listeners) {
                listener.onCoverSelected(coverType, coverPath);
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
