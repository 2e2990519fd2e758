package app.glide2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.imageloader.ImageLoader;
import app.results.BitmapResultHandler;
import app.target.LoadTarget;

public final class BitmapUriCallback extends LoadTarget<Bitmap> {

    public final ImageLoader.OnBitmapLoaded callback;

    public BitmapUriCallback(BitmapResultHandler handler) {
        this.callback = handler;
    }

    @Override
    public final void onLoaded(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        ImageLoader.OnBitmapLoaded callback = this.callback;
        // A null callback makes both results a no-op.
        if (callback != null) {
            ((BitmapResultHandler) callback).onResult(bitmap);
        }
    }

    @Override
    public final void onFailed(Drawable drawable) {
        ImageLoader.OnBitmapLoaded callback = this.callback;
        // Failure is reported as a null bitmap, so the handler hears back either way.
        if (callback != null) {
            ((BitmapResultHandler) callback).onResult(null);
        }
    }

    @Override
    public final void onCleared(Drawable drawable) {
    }
}
