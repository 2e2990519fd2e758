package com.valrovia.todo.Days.fragment;

import android.graphics.Bitmap;

import image.LoadTarget;

public final class CoverImageTarget extends LoadTarget<Bitmap> {
    public final GlassPosterFragment fragment;

    public CoverImageTarget(GlassPosterFragment glassPoster) {
        this.fragment = glassPoster;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap) {
        // The decoded bitmap goes to backgroundImage, not coverImage.
        fragment.backgroundImage.setImageBitmap(bitmap);
    }
}
