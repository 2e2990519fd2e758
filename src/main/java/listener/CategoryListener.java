package listener;

import schedule.ScheduleLabel;

/**
 * Hears of changes to to-do labels through DefaultEventBus; each method does nothing unless
 * overridden. onMove gets the position the label had before it was dragged.
 */
public abstract class CategoryListener {

    public void onAdd(ScheduleLabel label) {
    }

    public void onUpdate(ScheduleLabel label) {
    }

    public void onDelete(ScheduleLabel label) {
    }

    public void onMove(ScheduleLabel label, int oldPosition) {
    }
}
