package app.day.listener;

import app.day.DayLabel;

/**
 * Hears of changes to day labels through DbHelper; each method does nothing unless overridden.
 */
public abstract class DayLabelListener {

    public void onAdd(DayLabel dayLabel) {
    }

    /** Renamed, hidden or shown, or its days changed. */
    public void onUpdate(DayLabel dayLabel) {
    }

    public void onDelete(DayLabel dayLabel) {
    }

    /** Moved to another place in the order; dayLabel carries its new seq. */
    public void onRefresh(DayLabel dayLabel) {
    }
}
