package bus;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import events.TickListener;

/**
 * Tells the views that draw habit icons that the emoji font changed. Singleton; listeners are
 * called on the notifying thread under the read lock.
 */
public final class FontEventBus {
    private static volatile FontEventBus instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<TickListener> listeners = new HashSet<>();

    public static FontEventBus getInstance() {
        if (instance == null) {
            synchronized (FontEventBus.class) {
                if (instance == null) instance = new FontEventBus();
            }
        }
        return instance;
    }

    public static FontEventBus getDefault() {
        return getInstance();
    }

    public boolean register(TickListener listener) {
        lock.writeLock().lock();
        try {
            return listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean unregister(TickListener listener) {
        lock.writeLock().lock();
        try {
            return listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** The emoji font with this id was applied. */
    public void applyEmoji(int fontId) {
        lock.readLock().lock();
        try {
            for (TickListener listener : listeners) {
                if (listener != null) listener.apply(fontId);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /** The icons go back to the system font. */
    public void revertEmoji(int fontId) {
        lock.readLock().lock();
        try {
            for (TickListener listener : listeners) {
                if (listener != null) listener.onTick(fontId);
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
