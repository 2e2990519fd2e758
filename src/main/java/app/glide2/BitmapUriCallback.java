/*
 * Passes the outcome of a Glide bitmap load to a UCropImageEngine listener: the loaded bitmap on
 * success and null on failure. Clearing the request does nothing.
 */
package app.glide2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.yalantis.ucrop.UCropImageEngine;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapUriCallback extends CustomTarget<Bitmap> {

    /**
     * When null, results are discarded without error.
     */
    public final UCropImageEngine.OnCallbackListener<Bitmap> callback;

    public BitmapUriCallback(UCropImageEngine.OnCallbackListener<Bitmap> handler) {
        this.callback = handler;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        UCropImageEngine.OnCallbackListener<Bitmap> callback = this.callback;
        if (callback != null) {
            callback.onCall(bitmap);
        }
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        UCropImageEngine.OnCallbackListener<Bitmap> callback = this.callback;
        if (callback != null) {
            // On failure the listener receives null, so it must check for null.
            callback.onCall(null);
        }
    }

    /**
     * No bitmap reference is kept, so there is nothing to clear.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
