/*
 * Adapts Glide to the picture selector's image-loading interface through one shared, lazily
 * created instance. Each loader first asks isContextAlive whether the context, or an Activity it
 * directly wraps, is finishing or destroyed, and returns silently if so, because Glide.with
 * rejects a destroyed Activity. Each loader then builds a Glide request sized by the caller or by
 * fixed values and delivers it into an ImageView or into a custom target that rounds corners or
 * hands back a Bitmap.
 */
package com.valrovia.todo.PictureSelector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.valrovia.todo.R;

public class GlideEngine implements ImageEngine {

    public static GlideEngine instance;

    /**
     * The Activity test must run first, because an Activity is itself a ContextWrapper and would
     * otherwise be judged by its base context. Only one wrapping level is unwrapped; any other
     * context, such as the application, counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity act = ((Activity) context);
            if (act == null || act.isFinishing() || act.isDestroyed()) {
                return false;
            }
        } else if (context instanceof ContextWrapper) {
            ContextWrapper con = (ContextWrapper) context;
            if (con.getBaseContext() instanceof Activity) {
                Activity act = (Activity) con.getBaseContext();
                if (act == null || act.isFinishing() || act.isDestroyed()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The lock is taken only while instance is null, and the second check inside stops a thread
     * that waited on the lock from replacing the object another thread just made.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView imageView
     */
    @Override
    public final void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }

        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 按指定尺寸加载图片
     */
    @Override
    public final void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight) {
        if (!isContextAlive(context)) {
            return;
        }

        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 按指定尺寸加载 Bitmap，并通过回调返回
     *
     * @param context   上下文
     * @param url       资源url
     * @param maxWidth  宽
     * @param maxHeight 高
     * @param call      回调，失败时返回 null
     */
    public final void loadImageBitmap(@NonNull Context context, @NonNull String url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
        // With a dead context the method returns without invoking call, so the caller receives
        // neither a Bitmap nor null.
        if (!isContextAlive(context)) {
            return;
        }

        // Because override is set, Glide decodes to at most maxWidth by maxHeight instead of
        // asking the target for a size.
        RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(context).asBitmap().override(maxWidth, maxHeight)).load(url);
        CustomTarget customTarget = new CustomTarget() {
            @Override
            public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
                if (call != null) {
                    call.onCall((Bitmap) o);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load is reported as null, so callers must treat null as failure.
                if (call != null) {
                    call.onCall(null);
                }
            }

        };
        requestBuilder.into(customTarget);
    }


    /**
     * 加载 180x180 的圆角图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public final void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }

        // sizeMultiplier scales the overridden size, so the cover decodes at 180 × 0.5 = 90 pixels
        // a side, center-cropped, with the placeholder shown until it arrives.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(url).override(180, 180)).centerCrop()).sizeMultiplier(0.5f)).placeholder(R.drawable.ps_image_placeholder);
        BitmapImageViewTarget bitmapImageViewTarget = new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // 圆角半径设为 8
                circularBitmapDrawable.setCornerRadius(8.0F);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        };
        requestBuilder.into(bitmapImageViewTarget);
    }

    /**
     * 加载 200x200 的图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public final void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells decode at 200 by 200 and are center-cropped to fill that square, with the
        // placeholder shown meanwhile.
        if (!isContextAlive(context)) {
            return;
        }

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url).override(200, 200)).centerCrop()).placeholder(R.drawable.ps_image_placeholder))
                .into(imageView);
    }

    /**
     * 控制当前页面的图片请求
     */
    @Override
    public final void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 控制当前页面的图片请求
     */
    @Override
    public final void pauseRequests(Context context) {
        // Holds back this context's unfinished loads, for example during a fast scroll, until
        // resumeRequests restarts them.
        Glide.with(context).pauseRequests();
    }


}
