/*
 * Replacement written for this build for the uCrop that PictureSelector uses (not served here): how
 * a crop screen loads its images. The replacement has no crop screen, so it keeps the engine the app
 * gives it and calls nothing on it.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
