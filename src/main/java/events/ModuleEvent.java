package events;

/**
 * Posted on the default EventBus when the module order (type 1) or the hidden modules (type 2)
 * change; MainActivity_New rebuilds its tabs on it.
 */
public final class ModuleEvent {
    public final int type;

    public ModuleEvent(int type) {
        this.type = type;
    }
}
