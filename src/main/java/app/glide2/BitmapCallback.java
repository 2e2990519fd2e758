/*
 * Passes the outcome of a Glide bitmap load to a ValueCallback: the bitmap on success and null on
 * failure. Clearing does nothing.
 */
package app.glide2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.callbacks.ValueCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapCallback extends CustomTarget<Bitmap> {

    /**
     * May be null, in which case every result is dropped.
     */
    public final ValueCallback<Bitmap> callback;

    public BitmapCallback(ValueCallback<Bitmap> valueCallback) {
        this.callback = valueCallback;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        ValueCallback<Bitmap> valueCallback = this.callback;
        if (valueCallback != null) {
            valueCallback.onValue(bitmap);
        }
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        ValueCallback<Bitmap> valueCallback = this.callback;
        if (valueCallback != null) {
            // Failure is reported as a null bitmap, so the callback must handle null.
            valueCallback.onValue(null);
        }
    }

    /**
     * Nothing to release, because this target keeps no reference to the delivered bitmap.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
