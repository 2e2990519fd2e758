package db;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import callback.ImagePickCallback;

/**
 * Hands the cover picked in the cover sheet to the add and edit screens that are open. Singleton;
 * the callbacks run on the main thread, since they set views.
 */
public final class ImagePickCallbackRegistry {
    private static volatile ImagePickCallbackRegistry instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashSet<ImagePickCallback> listeners = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImagePickCallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (ImagePickCallbackRegistry.class) {
                if (instance == null) instance = new ImagePickCallbackRegistry();
            }
        }
        return instance;
    }

    public boolean register(ImagePickCallback callback) {
        lock.writeLock().lock();
        try {
            return listeners.add(callback);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean unregister(ImagePickCallback callback) {
        lock.writeLock().lock();
        try {
            return listeners.remove(callback);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void dispatch(String imageUuid, String[] colors) {
        Runnable task = () -> {
            // A copy, since a callback may close the sheet, which unregisters it.
            java.util.ArrayList<ImagePickCallback> copy;
            lock.readLock().lock();
            try {
                copy = new java.util.ArrayList<>(listeners);
            } finally {
                lock.readLock().unlock();
            }
            for (ImagePickCallback callback : copy) {
                if (callback == null) continue;
                if (colors == null) callback.onImageSelected(imageUuid);
                else callback.onGradientsChanged(colors);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else mainHandler.post(task);
    }

    public void notifyImageSelected(String imageUuid) {
        dispatch(imageUuid, null);
    }

    /** A picked gallery image was stored as a new Table_Image and becomes the cover. */
    public void onImageAdded(String imageUuid) {
        notifyImageSelected(imageUuid);
    }

    public void notifyGradientSelected(String[] colors) {
        dispatch(null, colors);
    }
}
