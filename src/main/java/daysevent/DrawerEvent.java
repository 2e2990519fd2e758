package daysevent;

/** Asks the days screen to open (true) or close (false) its drawer. */
public final class DrawerEvent {
    public final boolean open;

    public DrawerEvent(boolean open) {
        this.open = open;
    }
}
