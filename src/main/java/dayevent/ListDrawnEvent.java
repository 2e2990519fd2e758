package dayevent;

/** A day list is about to be drawn for the first time. */
public final class ListDrawnEvent {
}
