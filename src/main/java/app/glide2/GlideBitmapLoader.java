/*
 * Serves image requests through Glide from one lazily created shared instance. Each loading method
 * first checks isActivityAlive and silently skips the request when the context belongs to a
 * finishing or destroyed activity. Album covers go through RoundedImageTarget for rounded corners.
 * Raw bitmaps reach a ValueCallback through BitmapCallback. Pausing and resuming pass straight to
 * Glide for the given context.
 */
package app.glide2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import app.callbacks.ValueCallback;

import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public final class GlideBitmapLoader implements ImageEngine {
    public static GlideBitmapLoader instance;

    /**
     * Returns false only when the context is an Activity, or directly wraps one, that is finishing
     * or destroyed. Application contexts and any other contexts return true.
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
        if (instance == null) {
            // The second null check inside the lock keeps two threads that passed the first check
            // together from each creating an instance.
            synchronized (GlideBitmapLoader.class) {
                if (instance == null) {
                    instance = new GlideBitmapLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!isActivityAlive(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!isActivityAlive(context)) return;
        // The override limits the decoded size to maxWidth by maxHeight instead of the view's own
        // size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * Loads as a bitmap so that RoundedImageTarget can wrap it. The same imageView serves both as
     * the target's view and as the view that receives the rounded drawable.
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!isActivityAlive(context)) return;
        // 180x180 with corners of radius 8.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .into(new RoundedImageTarget(imageView, context, imageView));
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!isActivityAlive(context)) return;
        // Grid thumbnails are decoded at 200 by 200 and center-cropped to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Unlike the loading methods, pausing and resuming skip the liveness check.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * When the activity is no longer alive, the callback is never invoked at all, not even with
     * null. Otherwise it receives the bitmap, or null on failure.
     */
    public final void loadBitmap(Context context, String path, int width, int height, ValueCallback<Bitmap> valueCallback) {
        if (!isActivityAlive(context)) return;
        // The size override is set before load, and the cast keeps the builder typed for Bitmap
        // results.
        RequestBuilder<Bitmap> request = ((RequestBuilder<Bitmap>) Glide.with(context).asBitmap().override(width, height)).load(path);
        // Results are delivered on the main thread.
        request.into(new BitmapCallback(valueCallback));
    }
}
