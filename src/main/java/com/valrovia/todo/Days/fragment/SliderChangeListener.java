/*
 * One slider listener for three sliders, chosen by kind. Kind 0 re-blurs the glass poster cover,
 * kind 1 sets a PosterCardFragment's mask alpha, and any other kind sets the card alpha through a
 * PosterCardOptionsClickListener. target must have the type its kind expects, or the cast fails.
 */
package com.valrovia.todo.Days.fragment;

import com.google.android.material.slider.Slider;

import android.graphics.Bitmap;

import glide.BlurTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class SliderChangeListener implements Slider.OnChangeListener {
	public final int kind;
	public final Object target;

	public SliderChangeListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onValueChange(Slider slider, float value, boolean fromUser) {
		switch (kind) {
			case 0:
				GlassPosterFragment fragment = (GlassPosterFragment) target;
				RequestBuilder<Bitmap> coverRequest = Glide.with(fragment)
						.asBitmap()
						.load(fragment.coverPath)
						.diskCacheStrategy(DiskCacheStrategy.ALL);

				// blurRadius is stored so that a later refreshBackground blurs by the same amount.
				// The new bitmap goes to CoverImageTarget.
				fragment.blurRadius = value;
				coverRequest.transform(new BlurTransformation(value))
						.into(new CoverImageTarget(fragment));
				break;
			case 1:
				PosterCardFragment fragment1 = (PosterCardFragment) target;
				// Slider values are divided by 10 to get alpha, so a value of 7 gives 0.7 and a
				// value of 10 gives full opacity.
				fragment1.maskBackground.setAlpha(value / 10);
				break;
			default:
				PosterCardOptionsClickListener o = (PosterCardOptionsClickListener) target;
				// Same division by 10, applied to the poster card view instead of the mask.
				o.posterFragment.viewCard.setAlpha(value / 10);
				break;
		}

	}
}
