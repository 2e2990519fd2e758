package db;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.day.DayRecord;
import app.day.listener.DayRecordListener;

/**
 * Tells the open record lists that a day record changed. Singleton. listeners and observers are
 * the same set; callers change it under the write lock and walk it under the read lock.
 */
public final class AdapterRegistry {
    private static volatile AdapterRegistry instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<DayRecordListener> listeners = new HashSet<>();
    public final HashSet<DayRecordListener> observers = listeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdapterRegistry getInstance() {
        if (instance == null) {
            synchronized (AdapterRegistry.class) {
                if (instance == null) instance = new AdapterRegistry();
            }
        }
        return instance;
    }

    /**
     * The record's thumbnail is ready. May be called from a worker thread; the listeners run on
     * the main thread, since they update views.
     */
    public void post(DayRecord dayRecord) {
        mainHandler.post(() -> {
            lock.readLock().lock();
            try {
                for (DayRecordListener listener : listeners) {
                    if (listener != null) listener.onRefresh(dayRecord);
                }
            } finally {
                lock.readLock().unlock();
            }
        });
    }
}
