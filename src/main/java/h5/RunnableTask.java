package h5;

import java.util.Collections;

import schedule.ScheduleParent;
import schedulebus.ScheduleEventBus;

/**
 * A job posted to run on the next frame, picked by kind. Kind 1: after a to-do row's checkbox
 * changed its finish state, tells the to-do bus, so that the lists move the row to its new group.
 */
public final class RunnableTask implements Runnable {
    public final int kind;
    public final ScheduleParent parent;
    public final boolean finish;

    public RunnableTask(int kind, ScheduleParent parent, boolean finish) {
        this.kind = kind;
        this.parent = parent;
        this.finish = finish;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ScheduleEventBus.getInstance().notifyFinishChanged(Collections.singletonList(parent.uuid), finish);
                break;
        }
    }
}
