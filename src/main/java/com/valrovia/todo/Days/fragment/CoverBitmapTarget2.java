/*
 * Glide target that shows a loaded bitmap as the DayShareFragment's background image, and does
 * nothing when the load is cleared.
 */
package com.valrovia.todo.Days.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CoverBitmapTarget2 extends CustomTarget<Bitmap> {
    public final DayShareFragment fragment;

    public CoverBitmapTarget2(DayShareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
		fragment.backgroundImage.setImageBitmap(bitmap);
	}

	@Override
	public final void onLoadCleared(Drawable placeholder) {
	}
}
