package com.valrovia.todo.Days.fragment;

import com.google.android.material.slider.Slider;

import glide.BlurTransformation;
import engine.CachePolicy;
import executor.LoadExecutors;
import request.LoadOptions;
import com.bumptech.glide.Glide;

/**
 * kind decides how target is cast: 0 GlassPosterFragment, 1 PosterCardFragment, anything else
 * PosterCardOptionsClickListener. A mismatch throws ClassCastException.
 */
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
				int defaultIndex = GlassPosterFragment.DEFAULT_INDEX;
				LoadOptions coverRequest = (com.bumptech.glide.RequestBuilder) Glide.with(fragment)
						.asBitmap()
						.load(fragment.coverPath)
						.diskCacheStrategy(CachePolicy.DEFAULT);
				Object cacheKey = BlurTransformation.CACHE_KEY;

				// Saved so later refreshBackground calls blur with the radius last set here.
				fragment.blurRadius = value;
				com.bumptech.glide.RequestBuilder blurRequest = (com.bumptech.glide.RequestBuilder) coverRequest
						.p(new BlurTransformation(value), true);
				blurRequest.B(new CoverImageTarget(fragment), null, blurRequest, LoadExecutors.MAIN);
				break;
			case 1:
				PosterCardFragment fragment1 = (PosterCardFragment) target;
				// The slider value divided by 10 gives alpha; for example, 7 becomes 0.7.
				fragment1.maskBackground.setAlpha(value / 10);
				break;
			default:
				PosterCardOptionsClickListener o = (PosterCardOptionsClickListener) target;
				o.posterFragment.viewCard.setAlpha(value / 10);
				break;
		}

	}
}
