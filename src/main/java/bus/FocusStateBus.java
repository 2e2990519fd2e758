package bus;

import java.util.ArrayList;

import app.listener.FocusStateListener;
import callback.ClockTextCallback;

/**
 * Hands the running focus timer's clock text and phase to the screens that mirror it (focus
 * screen, full-screen clock, floating window). Singleton; posted from the timers' main-thread
 * ticks.
 */
public final class FocusStateBus {
    private static final FocusStateBus instance = new FocusStateBus();

    private final ArrayList<ClockTextCallback> clockListeners = new ArrayList<>();
    private final ArrayList<FocusStateListener> stateListeners = new ArrayList<>();

    public static FocusStateBus getInstance() {
        return instance;
    }

    public synchronized void register(ClockTextCallback listener) {
        if (listener != null && !clockListeners.contains(listener)) clockListeners.add(listener);
    }

    public synchronized void unregister(ClockTextCallback listener) {
        clockListeners.remove(listener);
    }

    public void addListener(ClockTextCallback listener) {
        register(listener);
    }

    public void removeListener(ClockTextCallback listener) {
        unregister(listener);
    }

    public synchronized void register(FocusStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) stateListeners.add(listener);
    }

    public synchronized void unregister(FocusStateListener listener) {
        stateListeners.remove(listener);
    }

    /** The clock text and the seek bar value; animate asks the bar to move smoothly. */
    public void updateClock(String text, int tick, boolean animate) {
        ArrayList<ClockTextCallback> copy;
        synchronized (this) {
            copy = new ArrayList<>(clockListeners);
        }
        for (ClockTextCallback listener : copy) listener.onClockText(text, tick, animate);
    }

    /** The phase (timer tick code) with the text that goes with it. */
    public void updateStatus(int state, String text) {
        ArrayList<FocusStateListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(stateListeners);
        }
        for (FocusStateListener listener : copy) listener.onStateChanged(state, text);
    }
}
