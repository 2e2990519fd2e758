/*
 * One slider listener for three screens: kind picks the target type and what the value changes,
 * and target must be of the type that kind expects, or the cast throws. fromUser is ignored, so
 * changes made in code take effect as well.
 */
package com.valrovia.todo.Days.fragment;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.slider.Slider;

import glide.BlurTransformation;

public final class SliderValueListener implements Slider.OnChangeListener {
    public final int kind;
    public final Object target;

    public SliderValueListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (kind) {
            case 0: {
                DayShareFragment f = (DayShareFragment) target;
                // The value divided by 10 gives the alpha, so 10 is fully opaque and 7 gives 0.7.
                f.maskView.setAlpha(value / 10.0F);
                break;
            }
            case 1: {
                CardOptionsClickListener listener = (CardOptionsClickListener) target;
                // Same scale, applied to the share card's cardView.
                listener.fragment.cardView.setAlpha(value / 10.0F);
                break;
            }
            default: {
                PosterCardFragment f = (PosterCardFragment) target;
                // Any other kind re-blurs the poster cover from coverPath at the new radius,
                // stores the radius on the fragment and shows the result through
                // CoverBitmapTarget; every change starts a new load.
                RequestBuilder<Bitmap> request = (RequestBuilder<Bitmap>) Glide.with(f)
                        .asBitmap().load(f.coverPath)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                Object idBytes = BlurTransformation.ID_BYTES;
                f.blurRadius = value;
                RequestBuilder<Bitmap> blurred = (RequestBuilder<Bitmap>) request.transform(new BlurTransformation(value));
                blurred.into(new CoverBitmapTarget(f));
                break;
            }
        }
    }
}
