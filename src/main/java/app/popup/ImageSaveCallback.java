/*
 * Runs one background task built from an image viewer's context and the item at the viewer's
 * current real position. A new single-thread executor is used for each call. Shutting it down
 * right after execute lets the queued task finish and then frees the thread.
 */
package app.popup;

import android.content.Context;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.XPermission;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.layout.NullThrowingRunnable;

public final class ImageSaveCallback implements XPermission.a_2 {
    public final ImageViewerPopupView imageViewer;

    public ImageSaveCallback(ImageViewerPopupView imageViewer) {
        this.imageViewer = imageViewer;
    }

    public final void a() {
        Context context = imageViewer.getContext();
        // The index comes from getRealPosition rather than a raw pager position.
        Object source = imageViewer.y.get(imageViewer.getRealPosition());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new NullThrowingRunnable(context, source));
        executor.shutdown();
    }
}
