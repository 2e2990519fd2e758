package app.event;

/**
 * Posted on the default EventBus when the main screen resumes; an ImmersionFragment that is shown
 * applies its status and navigation bar settings again on type 1.
 */
public final class ImmersionBarEvent {
    public final int type = 1;
}
