package schedulebus;

import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import listener.CategoryListener;

/**
 * Tells the drawer, the label screen and the schedule widget that a to-do label was added,
 * renamed, deleted or moved. Singleton; whoever changes a label walks listeners under the read
 * lock and calls them on its own thread.
 */
public final class DefaultEventBus {
    private static volatile DefaultEventBus instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final LinkedHashSet<CategoryListener> listeners = new LinkedHashSet<>();

    public static DefaultEventBus getInstance() {
        if (instance == null) {
            synchronized (DefaultEventBus.class) {
                if (instance == null) instance = new DefaultEventBus();
            }
        }
        return instance;
    }

    public void register(CategoryListener listener) {
        lock.writeLock().lock();
        try {
            listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void unregister(CategoryListener listener) {
        lock.writeLock().lock();
        try {
            listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
