/*
 * Supplies thumbnail streams for media Uris that have no "video" path segment, and only for small,
 * fixed target sizes. A ThumbFetcher with an image thumbnail query over the app's content resolver
 * does the reading, and the result is keyed by the Uri alone.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.widget.UiLookups;

import java.io.InputStream;

import load.Options;

import mediastore.ThumbFetcher;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import signature.ObjectKey;

/**
 * Image thumbnail loader for media Uris
 */
public final class MediaStoreImageLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public MediaStoreImageLoader(Context context) {
        // Only the application context is kept, so the loader never holds on to the caller's own
        // context.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean handles(Uri model) {
        Uri uri = model;
        // The "video" test is the reverse of the one in MediaStoreVideoLoader, so a Uri that
        // passes UiLookups.E is taken by exactly one of the two loaders.
        return UiLookups.E(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        Uri uri = model;
        // Both sizes must differ from Integer.MIN_VALUE and fit within 512 by 384. For example,
        // 500x300 gets a thumbnail, while 600x300 falls through and returns null.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            return new ModelLoader.LoadData<>(
                    new ObjectKey(uri),
                    ThumbFetcher.build(context, uri,
                            new ThumbFetcher.ImageThumbnailQuery(context.getContentResolver())));
        }
        return null;
    }

    /**
     * The default factory for {@link MediaStoreImageLoader}s.
     */
    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(context);
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }
}
