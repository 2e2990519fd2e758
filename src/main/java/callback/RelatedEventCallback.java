package callback;

/**
 * Hears through StatisticsEventHub which schedule (type 1) or habit (type 2) a focus session is
 * linked to, by uuid; type 0 asks the listener to refresh.
 */
public abstract class RelatedEventCallback {
    public abstract void onRelateChanged(int type, String uuid);
}
