package app.glide2;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;


import app.imageloader.ImageLoader;
import app.results.BitmapResultHandler;
import app.threads.ThreadPools;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public final class GlideUriLoader implements ImageLoader {
    @Override
    public final void load(Context context, String path, ImageView imageView) {
        // When m_2.k rejects the context, nothing is loaded.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.b_2.c(context).c(context).o(path).A(imageView);
    }

    @Override
    public final void loadUri(Context context, Uri uri, int width, int height, BitmapResultHandler callback) {
        // When rejected here, the callback is never called, not even with null.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.m_2 request = ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.c(context).c(context).h().h(width, height))
                .D(uri);
        // Results are delivered on ThreadPools.callbackExecutor.
        request.B(new BitmapUriCallback(callback), null, request, ThreadPools.callbackExecutor);
    }
}
