/*
 * Broadcasts an integer style code to every DayStyleOnChangeListener in a set shared through one
 * lazily created instance. No method here adds or removes listeners, so the set is filled through
 * the public listeners field. Notification runs under the read lock, so several notifications can
 * proceed together.
 */
package com.valrovia.todo.Days.manager;

import com.valrovia.todo.Days.manager.listener.DayStyleOnChangeListener;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

//这个类不需要使用者显式初始化，用getInstance就自动实现了。
public class DayStyleManager {
    public static volatile DayStyleManager instance = null;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<DayStyleOnChangeListener> listeners = new HashSet<>();

    // 获取 DayStyleManager 实例
    public static DayStyleManager getInstance() {
        if (instance == null) {
            synchronized (DayStyleManager.class) {
                if (instance == null) {
                    instance = new DayStyleManager();
                }
            }
        }
        return instance;
    }

    // 通知监听者，
    // style是代表着当前styleCode是什么的数值
    public final void notifyStyleChanged(int style) {
        try {
            lock.readLock().lock();
            for (DayStyleOnChangeListener listener : listeners) {
                if (listener != null) {
                    // The code is forwarded as received, with no range check.
                    listener.onStyleChanged(style);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
