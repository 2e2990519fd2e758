package app.glide2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import app.callbacks.ValueCallback;

import colorpicker.callback.ImageEngine;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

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
        RequestBuilder<Bitmap> request = ((RequestBuilder<Bitmap>) Glide.with(context).asBitmap().override(width, height)).load(path);
        // Results are delivered on the main thread.
        request.into(new BitmapCallback(valueCallback));
    }
}
