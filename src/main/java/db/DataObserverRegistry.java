/*
 * Sends day events to a set of observers. Observers are added and removed under the write lock,
 * and every notify method, directly or through an alias, reaches one dispatch that walks the set
 * under the read lock. The event an alias sends depends on which notify method it calls, not on
 * its name.
 */
package db;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.day.Day;
import events.DayObserver;

/**
 * Tells the day lists and screens that a day was added, changed, archived or deleted. Singleton;
 * observers are called on the notifying thread under the read lock.
 */
public final class DataObserverRegistry {
    private static volatile DataObserverRegistry instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<DayObserver> listeners = new HashSet<>();

    public static DataObserverRegistry getInstance() {
        // Double-checked locking: the volatile field lets calls skip the synchronized block once
        // the instance exists.
        if (instance == null) {
            synchronized (DataObserverRegistry.class) {
                if (instance == null) instance = new DataObserverRegistry();
            }
        }
        return instance;
    }

    /**
     * Returns false when the observer is already in the set, so registering it twice still gets it
     * one call per event.
     */
    public boolean register(DayObserver observer) {
        lock.writeLock().lock();
        try {
            return listeners.add(observer);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean addListener(DayObserver observer) {
        return register(observer);
    }

    public boolean unregister(DayObserver observer) {
        lock.writeLock().lock();
        try {
            return listeners.remove(observer);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Codes 0 to 3 select added, updated, deleted and archived; any other code, such as 4, reaches
     * onUnarchived. An observer must not register or unregister from its own callback, since the
     * held read lock cannot be upgraded to the write lock. HashSet iteration fixes no order among
     * observers.
     */
    private void dispatch(int event, Day day) {
        lock.readLock().lock();
        try {
            for (DayObserver observer : listeners) {
                if (observer == null) continue;
                switch (event) {
                    case 0 -> observer.onAdded(day);
                    case 1 -> observer.onUpdated(day);
                    case 2 -> observer.onDeleted(day);
                    case 3 -> observer.onArchived(day);
                    default -> observer.onUnarchived(day);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public void notifyAdded(Day day) {
        dispatch(0, day);
    }

    public void notifyUpdated(Day day) {
        dispatch(1, day);
    }

    public void updateDay(Day day) {
        notifyUpdated(day);
    }

    public void notifyTopChanged(Day day) {
        notifyUpdated(day);
    }

    public void notifyDeleted(Day day) {
        dispatch(2, day);
    }

    public void notifyDayDeleted(Day day) {
        notifyDeleted(day);
    }

    /** After a delete, and when a screen finds its day gone. */
    public void notifyChanged(Day day) {
        notifyDeleted(day);
    }

    public void post(Day day) {
        notifyDeleted(day);
    }

    public void notifyArchived(Day day) {
        dispatch(3, day);
    }

    public void removeDay(Day day) {
        notifyArchived(day);
    }

    public void notifyUnarchived(Day day) {
        dispatch(4, day);
    }

    public void addDay(Day day) {
        notifyUnarchived(day);
    }
}
