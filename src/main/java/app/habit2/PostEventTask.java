package app.habit2;

import app.bus.AppEventBus;
import app.bus.RefreshEvent;

/**
 * Posts a RefreshEvent built with 1 to the shared AppEventBus.
 */
public final class PostEventTask implements Runnable {
    @Override
    public final void run() {
        int defaultValue = HabitDayFragment.DEFAULT_VALUE;
        AppEventBus.getInstance().post(new RefreshEvent(1));
    }
}
