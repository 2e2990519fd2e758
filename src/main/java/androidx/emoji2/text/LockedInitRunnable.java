package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

import app.maintenance.GlobalConfig;

/**
 * The app's start-up step that sits under this name: kind 3 fills the preset web images of the
 * Days covers into Table_Image, under the lock that the version step holds while it runs.
 */
public final class LockedInitRunnable implements Runnable {
    public final Context context;
    public final ReentrantLock lock;
    public final GlobalConfig config;
    public final int kind;

    public LockedInitRunnable(Context context, ReentrantLock lock, GlobalConfig config, int kind) {
        this.context = context;
        this.lock = lock;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) return;
        lock.lock();
        try {
            config.loadDayWebPresetImages();
        } finally {
            lock.unlock();
        }
    }
}
