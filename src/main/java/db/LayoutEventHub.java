/*
 * Keeps a set of layout listeners guarded by one read-write lock: register and unregister change
 * it under the write lock, while setStyle walks it under the read lock, so the set cannot change
 * during a broadcast.
 */
package db;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import events.LayoutChangeListener;

/**
 * Hands a newly chosen day-list layout style to the lists that show days. Singleton; listeners
 * are called on the notifying thread under the read lock.
 */
public final class LayoutEventHub {
    private static volatile LayoutEventHub instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<LayoutChangeListener> listeners = new HashSet<>();

    /**
     * Double-checked creation; the volatile field lets other threads see the finished instance,
     * and the class lock stops two instances being made.
     */
    public static LayoutEventHub getInstance() {
        if (instance == null) {
            synchronized (LayoutEventHub.class) {
                if (instance == null) instance = new LayoutEventHub();
            }
        }
        return instance;
    }

    public boolean register(LayoutChangeListener listener) {
        lock.writeLock().lock();
        try {
            // False when the listener is already in the set, so it still hears each style once.
            return listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean addListener(LayoutChangeListener listener) {
        return register(listener);
    }

    public boolean unregister(LayoutChangeListener listener) {
        lock.writeLock().lock();
        try {
            return listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void setStyle(int styleId) {
        lock.readLock().lock();
        try {
            for (LayoutChangeListener listener : listeners) {
                // A null entry, which HashSet allows, is skipped.
                if (listener != null) listener.onLayoutStyleChanged(styleId);
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
