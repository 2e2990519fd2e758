package listener;

import schedule.ScheduleParent;

/**
 * Hears of changes to to-dos through ScheduleEventBus; each method does nothing unless overridden.
 */
public abstract class ChangeListener {

    public void onInserted(ScheduleParent parent) {
    }

    public void onUpdated(ScheduleParent parent) {
    }

    public void onDeleted(ScheduleParent parent) {
    }

    public void onFinishChanged(String uuid, boolean finish) {
    }
}
