package app.habit2;

import org.greenrobot.eventbus.EventBus;
import events.RefreshEvent;

/**
 * Posts a RefreshEvent built with 1 to the shared EventBus.
 */
public final class PostEventTask implements Runnable {
    @Override
    public final void run() {
        int defaultValue = HabitDayFragment.DEFAULT_VALUE;
        EventBus.getDefault().post(new RefreshEvent(1));
    }
}
