package event;

/**
 * Posted on the EventBus when the main screen resumes, so the shown ImmersionFragment applies its
 * system bar styling again. Its subscribers act on type 1, the type such an event carries.
 */
public class ImmersionBarEvent {
    public int type = 1;
}
