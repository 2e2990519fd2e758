/*
 * Glide target that places a loaded bitmap into a GlassPosterFragment's background image view
 * instead of binding the request to a view directly.
 */
package com.valrovia.todo.Days.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CoverImageTarget extends CustomTarget<Bitmap> {
    public final GlassPosterFragment fragment;

    public CoverImageTarget(GlassPosterFragment glassPoster) {
        this.fragment = glassPoster;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        fragment.backgroundImage.setImageBitmap(bitmap);
    }

    /**
     * Clearing the request leaves the background image view unchanged.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
