package db;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.day.DayLabel;
import app.day.listener.DayLabelListener;

import com.valrovia.todo.DataBase.day.Table_DayLabel;

import org.litepal.LitePal;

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

    /**
     * The days of these labels changed. Each label is read again, so listeners get its full row
     * and its days; a label no longer stored is skipped.
     */
    public void updateLabels(List<DayLabel> labels) {
        for (DayLabel label : labels) {
            Table_DayLabel row = LitePal.where("uuid = ?", label.uuid).findFirst(Table_DayLabel.class);
            if (row != null) notifyLabelChanged(new DayLabel(row));
        }
    }

    public void notifyLabelMoved(DayLabel label) {
        dispatch(true, label);
    }
}
