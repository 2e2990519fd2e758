/*
 * Serves crop-screen image requests through Glide for the UCropImageEngine interface. Both methods
 * do nothing when ActivityCompatHelper.assertValidRequest rejects the context. The Uri method
 * decodes at the given size and reports through BitmapCallbackAdapter.
 */
package app.glide2;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;


import android.graphics.Bitmap;

import com.yalantis.ucrop.UCropImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.bumptech.glide.Glide;

public final class GlideImageLoader implements UCropImageEngine {
    @Override
    public final void loadImage(Context context, String path, ImageView imageView) {
        // When the context is no longer valid, nothing is loaded.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public final void loadImage(Context context, Uri uri, int width, int height, OnCallbackListener<Bitmap> callback) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            // On an invalid context, the listener is never called, not even with null.
            return;
        }
        // The raw RequestBuilder cast drops the generic type. Results still arrive as bitmaps
        // because of asBitmap.
        com.bumptech.glide.RequestBuilder request = ((com.bumptech.glide.RequestBuilder) Glide.with(context).asBitmap().override(width, height))
                .load(uri);
        // Results are delivered on the main thread.
        request.into(new BitmapCallbackAdapter(callback));
    }
}
