/*
 * At process start, installs a crash handler that keeps the previous default handler, builds the
 * bundled-font EmojiCompat instance with a logging init callback, and then runs StartupTask on a
 * new thread.
 */
package com.valrovia.todo;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.core.util.Preconditions;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import startup.StartupTask;

import com.valrovia.todo.Util.CrashHandler;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        CrashHandler handler = CrashHandler.instance;
        handler.context = getApplicationContext();
        // The previous default handler is saved before it is replaced, so it stays reachable from
        // the crash handler.
        handler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(handler);

        EmojiCompat.Config config = new BundledEmojiCompatConfig(this);
        config.b = true;

        EmojiCompat.InitCallback initCallback = new EmojiCompat.InitCallback(){
            @Override
            public void onInitialized() {
                Log.i("MyApplication", "onInitialized: Emoji兼容库初始化成功");
            }

            @Override
            public void onFailed(@Nullable Throwable throwable) {
                Log.i("MyApplication", "onFailed: Emoji兼容库初始化失败");
            }
        };

        Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
        // The callback set is created on first use, with an initial capacity of 0.
        if (config.mInitCallbacks == null) {
            config.mInitCallbacks = new ArraySet<>(0);
        }

        config.mInitCallbacks.add(initCallback);

        // Create the EmojiCompat singleton once
        if (EmojiCompat.sInstance == null) {
            // Checked again under the lock because another thread may have set sInstance between
            // the first check and acquiring sInstanceLock.
            synchronized (EmojiCompat.sInstanceLock) {
                if (EmojiCompat.sInstance == null) {
                    EmojiCompat.sInstance = new EmojiCompat(config);
                }
            }
        }


        // Runs after EmojiCompat setup, off the main thread.
        new Thread(StartupTask.INSTANCE).start();
    }
}
