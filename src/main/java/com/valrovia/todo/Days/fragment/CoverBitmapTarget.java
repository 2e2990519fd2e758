package com.valrovia.todo.Days.fragment;

import android.graphics.Bitmap;

/**
 * Receives each re-blurred cover from the PosterCardFragment slider and shows it as the
 * background.
 */
public final class CoverBitmapTarget extends x3.f_2<Bitmap> {

    public final PosterCardFragment fragment;

    public CoverBitmapTarget(PosterCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a_6(Bitmap bitmap) {
        fragment.ivBackground.setImageBitmap(bitmap);
    }

}
