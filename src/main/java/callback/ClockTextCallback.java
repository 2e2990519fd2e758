package callback;

/**
 * Hears through FocusStateBus.updateClock the clock text of the running focus, its progress on the
 * seek bar scale and whether the bar should animate to it.
 */
public abstract class ClockTextCallback {
    public abstract void onClockText(String text, int tick, boolean animate);
}
