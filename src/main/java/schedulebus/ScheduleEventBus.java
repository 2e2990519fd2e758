/*
 * A process-wide singleton delivers to-do change events to registered ChangeListener objects.
 * register and unregister change the set under the write lock. Each post method wraps one listener
 * call in an Event and passes it to dispatch, which copies the set under the read lock and then
 * calls every non-null listener on the main looper. Delivery order follows HashSet iteration, not
 * registration order.
 */
package schedulebus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import listener.ChangeListener;
import schedule.ScheduleParent;

/**
 * Tells the to-do lists, the focus screens and the schedule widget that a to-do was added,
 * changed, deleted, finished or reopened. Singleton; listeners run on the main thread.
 */
public final class ScheduleEventBus {
    /**
     * volatile lets the double-checked locking in getDefault hand out only a fully built instance.
     */
    private static volatile ScheduleEventBus instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<ChangeListener> listeners = new HashSet<>();
    /**
     * Bound to the main looper; used only when an event is posted from another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ScheduleEventBus getDefault() {
        if (instance == null) {
            synchronized (ScheduleEventBus.class) {
                if (instance == null) instance = new ScheduleEventBus();
            }
        }
        return instance;
    }

    public static ScheduleEventBus getInstance() {
        return getDefault();
    }

    /**
     * Returns false if an equal listener is already registered.
     */
    public boolean register(ChangeListener listener) {
        lock.writeLock().lock();
        try {
            return listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Returns false if the listener was not registered.
     */
    public boolean unregister(ChangeListener listener) {
        lock.writeLock().lock();
        try {
            return listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean removeListener(ChangeListener listener) {
        return unregister(listener);
    }

    /** Runs event for each listener, on the main thread. */
    private void dispatch(Event event) {
        Runnable task = () -> {
            List<ChangeListener> copy;
            lock.readLock().lock();
            try {
                // Copying first lets a listener unregister itself during delivery without breaking
                // the loop, and keeps listener code outside the lock.
                copy = new ArrayList<>(listeners);
            } finally {
                lock.readLock().unlock();
            }
            for (ChangeListener listener : copy) {
                if (listener != null) event.send(listener);
            }
        };
        // On the main thread, delivery finishes before the post method returns; from other threads
        // it is queued, and the copy is taken when the task runs.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else mainHandler.post(task);
    }

    private interface Event {
        void send(ChangeListener listener);
    }

    public void postAdded(ScheduleParent parent) {
        dispatch(listener -> listener.onInserted(parent));
    }

    public void postChanged(ScheduleParent parent) {
        dispatch(listener -> listener.onUpdated(parent));
    }

    public void postDeleted(ScheduleParent parent) {
        dispatch(listener -> listener.onDeleted(parent));
    }

    public void notifyFinishChanged(List<String> uuids, boolean finish) {
        // Each listener gets one call per uuid, in list order; an empty list calls nothing.
        dispatch(listener -> {
            for (String uuid : uuids) listener.onFinishChanged(uuid, finish);
        });
    }
}
