/*
 * Glide target that puts a loaded bitmap into a PosterCardFragment's ivBackground;
 * SliderValueListener uses it to show each re-blurred cover.
 */
package com.valrovia.todo.Days.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CoverBitmapTarget extends CustomTarget<Bitmap> {

    public final PosterCardFragment fragment;

    public CoverBitmapTarget(PosterCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Glide delivers the bitmap on the main thread, so the view can be set directly.
        fragment.ivBackground.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

}
