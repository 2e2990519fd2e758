/*
 * A Glide bitmap target for an image view that shows the loaded bitmap as a RoundedBitmapDrawable
 * with a corner radius of 8, in place of setting the plain bitmap.
 */
package app.glide2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class RoundedImageTarget extends BitmapImageViewTarget {
    public final Context context;
    /**
     * The drawable goes onto this view rather than the one passed to super, so the two may differ.
     */
    public final ImageView imageView;

    public RoundedImageTarget(ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected final void setResource(Bitmap bitmap) {
        // Resources from the stored context let the drawable scale the bitmap for the screen
        // density.
        Resources resources = this.context.getResources();
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
        drawable.setCornerRadius(8.0f);
        this.imageView.setImageDrawable(drawable);
    }
}
