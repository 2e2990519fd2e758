package app.day.listener;

import app.day.DayRecord;

/**
 * Hears of changes to day records through AdapterRegistry; each method does nothing unless
 * overridden.
 */
public abstract class DayRecordListener {

    public void onAdd(DayRecord dayRecord) {
    }

    public void onUpdate(DayRecord dayRecord) {
    }

    public void onDelete(DayRecord dayRecord) {
    }

    /** The record's merged thumbnail was written again. */
    public void onRefresh(DayRecord dayRecord) {
    }
}
