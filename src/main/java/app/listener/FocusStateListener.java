package app.listener;

/**
 * Hears through FocusStateBus.updateStatus the phase of the running focus (101 focus, 102/103
 * rest, a negative value for none) with the text to show for it.
 */
public abstract class FocusStateListener {
    public abstract void onStateChanged(int state, String time);
}
