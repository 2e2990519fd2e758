package db;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.day.DayLabel;
import app.day.listener.DayLabelListener;

/**
 * Tells the drawer, the label lists and the label screen that a day label changed. Singleton;
 * listeners are called on the notifying thread under the read lock.
 */
public final class DbHelper {
    private static volatile DbHelper instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<DayLabelListener> listeners = new HashSet<>();

    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) instance = new DbHelper();
            }
        }
        return instance;
    }

    public boolean register(DayLabelListener listener) {
        lock.writeLock().lock();
        try {
            return listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean addListener(DayLabelListener listener) {
        return register(listener);
    }

    public boolean removeListener(DayLabelListener listener) {
        lock.writeLock().lock();
        try {
            return listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void dispatch(boolean moved, DayLabel label) {
        lock.readLock().lock();
        try {
            for (DayLabelListener listener : listeners) {
                if (listener == null) continue;
                if (moved) listener.onRefresh(label);
                else listener.onUpdate(label);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public void notifyLabelChanged(DayLabel label) {
        dispatch(false, label);
    }

    /** The days of these labels changed. */
    public void updateLabels(List<DayLabel> labels) {
        for (DayLabel label : labels) notifyLabelChanged(label);
    }

    public void notifyLabelMoved(DayLabel label) {
        dispatch(true, label);
    }
}
