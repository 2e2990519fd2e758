package event;

/**
 * Posted on the default EventBus to open (open = true) or close the schedule drawer;
 * ScheduleMainFragment.onDrawerEvent handles it.
 */
public final class RefreshEvent {
    public boolean open;
}
