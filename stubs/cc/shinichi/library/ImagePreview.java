// Replacement written for this build: BigImageViewPager is not served here.
// Own code, from what the app calls; not the library's source.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

/**
 * Opens the image viewer: ImagePreview.getInstance().setContext(activity).setImageList(uris)
 * .start(). The one instance keeps the images for ImagePreviewActivity. A second start within
 * 1.5 s of the last one is ignored.
 */
public final class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private static final long MIN_INTERVAL = 1500;

    private WeakReference<Context> contextRef;
    private List<String> imageList = new ArrayList<>();
    private int index;
    private long lastStart;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        contextRef = new WeakReference<>(context);
        return this;
    }

    /** Image URIs or file paths, shown in this order. */
    public ImagePreview setImageList(List<String> images) {
        imageList = new ArrayList<>(images);
        return this;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /** The image shown first. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public void reset() {
        contextRef = null;
        imageList = new ArrayList<>();
        index = 0;
    }

    public void start() {
        long now = System.currentTimeMillis();
        if (now - lastStart <= MIN_INTERVAL) {
            Log.w("ImagePreview", "start ignored: called again within " + MIN_INTERVAL + " ms");
            return;
        }
        Context context = contextRef == null ? null : contextRef.get();
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("setContext(Context) needs an Activity first");
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            reset();
            return;
        }
        if (imageList.isEmpty()) {
            throw new IllegalArgumentException("setImageList(List<String>) needs at least one image");
        }
        lastStart = now;
        activity.startActivity(new Intent(activity, ImagePreviewActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
