package app.glide2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.callbacks.ValueCallback;
import app.target.LoadTarget;

public final class BitmapCallback extends LoadTarget<Bitmap> {

    public final ValueCallback<Bitmap> callback;

    public BitmapCallback(ValueCallback<Bitmap> valueCallback) {
        this.callback = valueCallback;
    }

    @Override
    public final void onLoaded(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        ValueCallback<Bitmap> valueCallback = this.callback;
        // A null callback makes both results a no-op.
        if (valueCallback != null) {
            valueCallback.onValue(bitmap);
        }
    }

    @Override
    public final void onFailed(Drawable drawable) {
        ValueCallback<Bitmap> valueCallback = this.callback;
        if (valueCallback != null) {
            // Failure is reported as a null bitmap, so the caller gets one call on success or
            // failure.
            valueCallback.onValue(null);
        }
    }

    @Override
    public final void onCleared(Drawable drawable) {
    }
}
