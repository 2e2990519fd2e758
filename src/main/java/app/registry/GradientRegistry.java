package app.registry;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import listener.GradientListenerBase;

/**
 * The listeners to stored gradients. Singleton; callers change the set under the write lock and
 * call the listeners under the read lock.
 */
public final class GradientRegistry {
    private static volatile GradientRegistry instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<GradientListenerBase> listeners = new HashSet<>();

    public static GradientRegistry getInstance() {
        if (instance == null) {
            synchronized (GradientRegistry.class) {
                if (instance == null) instance = new GradientRegistry();
            }
        }
        return instance;
    }
}
