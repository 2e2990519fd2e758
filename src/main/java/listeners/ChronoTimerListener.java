package listeners;

/**
 * Listener of a PausableTimer: each tick with the elapsed time, a cancel, and the stop that ends
 * the count-up.
 */
public interface ChronoTimerListener {
    void onTick(long elapsedMillis);

    void onCancel();

    void onStop();
}
