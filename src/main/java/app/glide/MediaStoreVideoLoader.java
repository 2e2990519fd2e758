/*
 * Supplies thumbnail streams for media Uris that have a "video" path segment, through a
 * ThumbFetcher using a video thumbnail query, keyed by the Uri alone. It serves only small target
 * sizes, and only when the request's VideoDecoder.TARGET_FRAME option is exactly -1; any other
 * request gets null here.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.widget.UiLookups;

import bitmap.VideoDecoder;

import java.io.InputStream;

import load.Options;

import mediastore.ThumbFetcher;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import signature.ObjectKey;

/**
 * Video thumbnail loader for media Uris
 */
public final class MediaStoreVideoLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public MediaStoreVideoLoader(Context context) {
        // Only the application context is kept, so the loader never holds on to the caller's own
        // context.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean handles(Uri model) {
        Uri uri = model;
        return UiLookups.E(uri)
                && uri.getPathSegments().contains("video");
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        Uri uri = model;
        // Uses the same size gate as the image loader: neither size may be Integer.MIN_VALUE, and
        // both must be at most 512 by 384.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            Long frame = options.get(VideoDecoder.TARGET_FRAME);
            // -1 is the only frame value that takes this path. A missing option, or any other
            // value such as 1000, returns null even when the size fits.
            if (frame != null && frame == -1L) {
                return new ModelLoader.LoadData<>(
                        new ObjectKey(uri),
                        ThumbFetcher.build(context, uri,
                                new ThumbFetcher.VideoThumbnailQuery(context.getContentResolver())));
            }
        }
        return null;
    }

    /**
     * The default factory for {@link MediaStoreVideoLoader}s.
     */
    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoLoader(context);
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }
}
