package daysevent;

/** Asks the days screen to show (true) or hide (false) its add button. */
public final class FABEvent {
    public final boolean show;

    public FABEvent(boolean show) {
        this.show = show;
    }
}
