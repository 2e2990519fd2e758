/*
 * Keeps RelatedEventCallback listeners in a HashSet guarded by a read-write lock: register and
 * unregister take the write lock, while post walks the set under the read lock and calls
 * onRelateChanged on each non-null callback. The walk runs at once when post is called on the main
 * thread and is otherwise queued on the main looper. addListener, addCallback, removeListener and
 * dispatch only forward to register, unregister and post.
 */
package bus;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import callback.RelatedEventCallback;

/**
 * Hands the focus screens and statistics the event a focus session is linked to. Singleton; the
 * callbacks run on the main thread, since they set views.
 */
public final class StatisticsEventHub {
    private static volatile StatisticsEventHub instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<RelatedEventCallback> listeners = new HashSet<>();
    /**
     * Bound to the main looper, so tasks posted from any thread run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static StatisticsEventHub getInstance() {
        if (instance == null) {
            synchronized (StatisticsEventHub.class) {
                if (instance == null) instance = new StatisticsEventHub();
            }
        }
        return instance;
    }

    /**
     * Returns false when the callback is already in the set, since a HashSet holds it once.
     */
    public boolean register(RelatedEventCallback callback) {
        lock.writeLock().lock();
        try {
            return listeners.add(callback);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean addListener(RelatedEventCallback callback) {
        return register(callback);
    }

    public boolean addCallback(RelatedEventCallback callback) {
        return register(callback);
    }

    public boolean unregister(RelatedEventCallback callback) {
        lock.writeLock().lock();
        try {
            return listeners.remove(callback);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean removeListener(RelatedEventCallback callback) {
        return unregister(callback);
    }

    public void post(int type, String uuid) {
        // Callbacks run while the read lock is held; a callback that registered or unregistered
        // here would wait on the write lock.
        Runnable task = () -> {
            lock.readLock().lock();
            try {
                for (RelatedEventCallback callback : listeners) {
                    if (callback != null) callback.onRelateChanged(type, uuid);
                }
            } finally {
                lock.readLock().unlock();
            }
        };
        // On the main thread the callbacks finish before post returns; from another thread they
        // run later and see the set as it is then.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else mainHandler.post(task);
    }

    public void dispatch(int type, String uuid) {
        post(type, uuid);
    }
}
