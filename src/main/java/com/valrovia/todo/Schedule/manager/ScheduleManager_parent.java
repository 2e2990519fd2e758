/*
 * Broadcasts changes to schedule parent objects to listeners kept in one shared instance.
 * addListener and removeListener change the set under the write lock. Each notify method walks the
 * set under the read lock and calls the matching callback synchronously on the caller's thread.
 * Because the read lock is shared, several notifications can run at once, while registration waits
 * until they finish.
 */
package com.valrovia.todo.Schedule.manager;

import androidx.annotation.NonNull;

import com.valrovia.todo.Schedule.entity.Schedule_Parent;
import com.valrovia.todo.Schedule.manager.listener.ScheduleOnChangeListener_parent;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 管理日程父对象变更的监听者并分发通知
 */
public class ScheduleManager_parent {

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static volatile ScheduleManager_parent instance;
    // 线程安全的集合
    public final Set<ScheduleOnChangeListener_parent> listeners = Collections.synchronizedSet(new HashSet<>());


    public static ScheduleManager_parent getInstance() {
        if (instance == null) {
            synchronized (ScheduleManager_parent.class) {
                if (instance == null) {
                    instance = new ScheduleManager_parent();
                }
            }
        }
        return instance;
    }

    /**
     * 当日程父对象更新时，通知所有监听者
     */
    public final void notifyParentChanged(@NonNull Schedule_Parent updatedParent) {
        try {
            // 获取读取锁
            lock.readLock().lock();
            // Holding the read lock keeps add and remove, which need the write lock, from changing
            // the set mid-loop.
            for (ScheduleOnChangeListener_parent listener : listeners) {
                if (listener != null) { // 确保监听者不为空
                    listener.onParentChanged(updatedParent);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 当日程父对象增加时，通知所有监听者
     */
    public final void notifyParentAdded(@NonNull Schedule_Parent addParent) {
        try {
            // 获取读取锁
            lock.readLock().lock();
            for (ScheduleOnChangeListener_parent listener : listeners) {
                if (listener != null) {
                    listener.onParentAdded(addParent);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 当日程父对象删除时，通知所有监听者
     */
    public final void notifyParentRemoved(@NonNull Schedule_Parent removedParent) {
        try {
            // 获取读取锁
            lock.readLock().lock();
            for (ScheduleOnChangeListener_parent listener : listeners) {
                if (listener != null) {
                    listener.onParentRemoved(removedParent);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 当日程父对象名称更新时，逐个名称通知所有监听者
     */
    public final void notifyNamesChanged(@NonNull List<String> newNames, boolean rename) {
        try {
            // 获取读取锁
            lock.readLock().lock();
            // Names form the outer loop, so names [a, b] with listeners L1 and L2 give L1(a),
            // L2(a), L1(b), L2(b), all with the same rename flag; an empty list makes no calls.
            for (String newName : newNames) {
                for (ScheduleOnChangeListener_parent listener : listeners) {
                    if (listener != null) {
                        listener.onNameChanged(newName, rename);
                    }
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }


    /**
     * 添加一个事件监听者
     */
    public final boolean addListener(@NonNull ScheduleOnChangeListener_parent eventListener) {
        try {
            // 获取写入锁
            lock.writeLock().lock();
            // Adding the same listener twice keeps one entry, so it still gets one callback per
            // event.
            return listeners.add(eventListener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 删除一个事件监听者
     */
    public final boolean removeListener(@NonNull ScheduleOnChangeListener_parent eventListener) {
        try {
            // 获取写入锁
            lock.writeLock().lock();
            // Returns false when no equal listener was registered.
            return listeners.remove(eventListener);
        } finally {
            lock.writeLock().unlock();
        }
    }


}
