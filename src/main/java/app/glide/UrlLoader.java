/*
 * Adapts java.net.URL models by wrapping each one in a GlideUrl and passing the request on
 * unchanged to a GlideUrl loader. The factory asks the multi-model factory for whichever
 * GlideUrl-to-InputStream loader it resolves, so any caching or timeout handling happens in that
 * loader.
 */
package app.glide;

import java.io.InputStream;
import java.net.URL;

import load.Options;

import model.GlideUrl;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

/**
 * URLloader
 */
public final class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> delegate;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean handles(URL model) {
        // No check happens here; the delegate's buildLoadData decides what load data, if any,
        // comes back.
        return true;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(URL model, int width, int height, Options options) {
        GlideUrl glideUrl = new GlideUrl(model);
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

    /**
     * The default factory for {@link UrlLoader}s.
     */
    public static final class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }
}
