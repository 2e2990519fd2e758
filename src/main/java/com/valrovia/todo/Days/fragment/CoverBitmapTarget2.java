package com.valrovia.todo.Days.fragment;

import android.graphics.Bitmap;

import target.LoadTarget;

public final class CoverBitmapTarget2 extends LoadTarget<Bitmap> {
    public final DayShareFragment fragment;

    public CoverBitmapTarget2(DayShareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onResourceReady(Object resource) {
		// The request feeding this target must yield a Bitmap, or this cast throws.
		Bitmap bitmap = (Bitmap) resource;
		fragment.backgroundImage.setImageBitmap(bitmap);
	}
}
