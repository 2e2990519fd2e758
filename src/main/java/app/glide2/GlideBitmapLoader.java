package app.glide2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import app.callbacks.ValueCallback;
import app.threads.ThreadPools;

import colorpicker.callback.ImageEngine;

import com.bumptech.glide.m_2;

public final class GlideBitmapLoader implements ImageEngine {
    public static GlideBitmapLoader instance;

    /**
     * Only an Activity, directly or one ContextWrapper deep, can count as dead; any other context
     * counts as alive.
     */
    public static boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !(activity == null || activity.isFinishing() || activity.isDestroyed());
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity baseActivity = (Activity) contextWrapper.getBaseContext();
                return !(baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed());
            }
        }
        return true;
    }

    public static GlideBitmapLoader getInstance() {
        // The instance is created lazily on the first call.
        if (instance == null) {
            synchronized (GlideBitmapLoader.class) {
                if (instance == null) {
                    instance = new GlideBitmapLoader();
                }
            }
        }
        return instance;
    }

    public final void loadBitmap(Context context, String path, int width, int height, ValueCallback<Bitmap> valueCallback) {
        // When the activity is gone, the callback is never called.
        if (!isActivityAlive(context)) return;
        // Bitmap decoded at width × height.
        m_2 request = ((m_2) com.bumptech.glide.b_2.c(context).c(context).h().h(width, height)).D(path);
        // Results are delivered on ThreadPools.callbackExecutor.
        request.B(new BitmapCallback(valueCallback), null, request, ThreadPools.callbackExecutor);
    }
}
