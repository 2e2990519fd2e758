package events;

/**
 * Posted on the EventBus when a module's page has loaded; module is its tab id (0 schedule,
 * 1 habit, 2 tomato, 3 days, 4 settings).
 */
public final class RefreshEvent {
    public final int module;

    public RefreshEvent(int module) {
        this.module = module;
    }
}
