package events;

import app.day.Day;

/**
 * Hears of changes to days through DataObserverRegistry; each method does nothing unless
 * overridden.
 */
public abstract class DayObserver {

    public void onAdded(Day day) {
    }

    public void onUpdated(Day day) {
    }

    public void onDeleted(Day day) {
    }

    public void onArchived(Day day) {
    }

    public void onUnarchived(Day day) {
    }
}
