package broadcast;

import java.util.Calendar;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.habit.Habit;
import events.TimerCallbacks;

/**
 * Tells the registered habit lists and widgets that a habit changed. Singleton. Listeners are
 * called on the notifying thread while the read lock is held, so a listener must not register or
 * unregister from inside a callback.
 */
public final class HabitChangeBroadcaster {
    private static volatile HabitChangeBroadcaster instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<TimerCallbacks> listeners = new HashSet<>();

    public static HabitChangeBroadcaster getInstance() {
        if (instance == null) {
            synchronized (HabitChangeBroadcaster.class) {
                if (instance == null) instance = new HabitChangeBroadcaster();
            }
        }
        return instance;
    }

    public boolean register(TimerCallbacks listener) {
        lock.writeLock().lock();
        try {
            return listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean addListener(TimerCallbacks listener) {
        return register(listener);
    }

    public boolean removeListener(TimerCallbacks listener) {
        lock.writeLock().lock();
        try {
            return listeners.remove(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** The habit's record for the day of calendar changed to amount (-1 done, 0 not done). */
    public void notifyChange(Habit habit, Calendar calendar, int amount) {
        lock.readLock().lock();
        try {
            for (TimerCallbacks listener : listeners) {
                if (listener != null) listener.onProgressAt(habit, calendar, amount);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public void notifySignChanged(Habit habit, Calendar calendar, int amount) {
        notifyChange(habit, calendar, amount);
    }

    public void notifyHabitSigned(Habit habit, Calendar calendar, int amount) {
        notifyChange(habit, calendar, amount);
    }

    public void notifyChanged(Habit habit, Calendar calendar, int amount) {
        notifyChange(habit, calendar, amount);
    }
}
