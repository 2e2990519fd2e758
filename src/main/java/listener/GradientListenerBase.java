package listener;

import timeline.GradientColor;

/**
 * Hears through GradientRegistry that a stored gradient was added, changed or removed; each
 * method does nothing unless overridden.
 */
public abstract class GradientListenerBase {

    public void onAdd(GradientColor gradient) {
    }

    public void onChange(GradientColor gradient) {
    }

    public void onRemove(GradientColor gradient) {
    }
}
