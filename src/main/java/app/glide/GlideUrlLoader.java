/*
 * Turns a GlideUrl into load data backed by an HttpUrlFetcher. Before that, it passes the URL
 * through an optional model cache, so a URL already in the cache is replaced by the cached
 * GlideUrl instance. The factory creates one ModelCache and hands that same cache to every loader
 * it builds, so all of those loaders share one set of lookups. The fetch timeout comes from the
 * request options under TIMEOUT.
 */
package app.glide;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.ArrayDeque;

import cache.LruCache;

import load.Option;
import load.Options;

import model.GlideUrl;
import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

/**
 * URLloader
 */
public final class GlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * buildLoadData reads this option for the HttpUrlFetcher timeout; it is built from the number
     * 2500 and a string key.
     */
    public static final Option<Integer> TIMEOUT = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final ModelCache<GlideUrl, GlideUrl> cache;

    public GlideUrlLoader(ModelCache<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public final boolean handles(GlideUrl model) {
        return true;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl url = model;
        // With a null cache, the incoming model goes to the fetcher unchanged.
        if (cache != null) {
            ModelCache.ModelKey key = ModelCache.ModelKey.obtain(url);
            LruCache lruCache = cache.lruCache;
            // The pooled key serves only this lookup and is offered back to the pool right after.
            // A miss therefore stores a freshly obtained key rather than the one just returned.
            Object cached = lruCache.get(key);
            // hand the lookup key back to the pool
            ArrayDeque keyPool = ModelCache.ModelKey.KEY_POOL;
            synchronized (keyPool) {
                keyPool.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            if (cachedUrl == null) {
                lruCache.put(ModelCache.ModelKey.obtain(url), url);
            } else {
                url = cachedUrl;
            }
        }

        int timeout = options.get(TIMEOUT).intValue();
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    /**
     * The default factory for {@link GlideUrlLoader}s.
     */
    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>();

        @Override
        public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GlideUrlLoader(cache);
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }
}
