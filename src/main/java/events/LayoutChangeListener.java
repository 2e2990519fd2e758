package events;

/**
 * Hears of a new layout style for the day lists (0, 10, 20, 30 or 40) through LayoutEventHub.
 */
public interface LayoutChangeListener {
    void onLayoutStyleChanged(int newStyleId);
}
