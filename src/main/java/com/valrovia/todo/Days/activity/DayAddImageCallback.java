/*
 * Applies the cover chosen on the add-day screen, either a stored image or a color gradient, to
 * both the cover and background views, and records the choice in dayData. The two callbacks leave
 * dayData holding only one kind of cover: an image clears gradientColors, and a gradient clears
 * image. Each one first deletes a previous image of origin 2 from Table_Image before replacing it.
 */
package com.valrovia.todo.Days.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.valrovia.todo.DataBase.Table_Image;

import callback.ImagePickCallback;
import app.toolkit.ValueArrays;
import com.bumptech.glide.Glide;

public final class DayAddImageCallback extends ImagePickCallback {
    public final DayAddActivity activity;

    public DayAddImageCallback(DayAddActivity activity) {
        this.activity = activity;
    }

    @Override // image.ImagePickCallback
    public final void onImageSelected(String imageUuid) {
        // The mask is shown over images and hidden for gradients.
        activity.maskView.setVisibility(View.VISIBLE);
        // Only an old image of origin 2 is deleted before being replaced; images of other origins
        // are kept.
        if (activity.dayData.image != null && activity.dayData.image.getOrigin() == 2) {
            Table_Image.deleteCustomImg(activity.dayData.image.getUuid());
        }
        Table_Image image = Table_Image.getByUUID(imageUuid);
        // Origin 1 loads the origin URI and origin 2 the edited URI; any other origin loads
        // nothing into the views, yet the image is still stored below.
        if (image.getOrigin() == 1) {
            Glide.with(activity).load(image.getOriginUri()).into(activity.coverImage);
            Glide.with(activity).load(image.getOriginUri()).into(activity.backgroundImage);
        } else if (image.getOrigin() == 2) {
            Glide.with(activity).load(image.getEditUri()).into(activity.coverImage);
            Glide.with(activity).load(image.getEditUri()).into(activity.backgroundImage);
        }
        activity.dayData.image = image;
        activity.dayData.gradientColors = null;
    }

    @Override // image.ImagePickCallback
    public final void onGradientsChanged(String[] colors) {
        // At least two colors are needed; with fewer, the call returns before touching the views
        // or dayData.
        if (colors == null || colors.length < 2) {
            return;
        }
        activity.maskView.setVisibility(View.GONE);
        if (activity.dayData.image != null && activity.dayData.image.getOrigin() == 2) {
            Table_Image.deleteCustomImg(activity.dayData.image.getUuid());
        }
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(colors));
        Glide.with(activity).load(gd).into(activity.coverImage);
        // A second drawable is built for the background so the two views don't share one Drawable,
        // whose bounds and callback belong to a single view.
        gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(colors));
        Glide.with(activity).load(gd).into(activity.backgroundImage);
        activity.dayData.image = null;
        activity.dayData.gradientColors = colors;
    }
}
