/*
 * Applies a newly picked cover to DayEditActivity, either a stored image or a gradient, on both
 * the cover and the background views and in the day model. Each path first deletes the previous
 * image record when isEditable is false and the image's origin is 2, then resets isEditable. The
 * model holds either an image or gradient colors, and setting one clears the other.
 */
package com.valrovia.todo.Days.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.valrovia.todo.DataBase.Table_Image;

import callback.ImagePickCallback;
import app.toolkit.ValueArrays;
import com.bumptech.glide.Glide;

public final class DayEditImageCallback extends ImagePickCallback {
    public final DayEditActivity activity;

    public DayEditImageCallback(DayEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageSelected(String imageUuid) {
        activity.maskImage.setVisibility(View.VISIBLE);
        if (!activity.isEditable && activity.dayModel.image != null && activity.dayModel.image.getOrigin() == 2)
            Table_Image.deleteCustomImg(activity.dayModel.image.getUuid());
        activity.isEditable = false;// 重置编辑状态
        Table_Image image = Table_Image.getByUUID(imageUuid);
        // Origin 1 loads the original URI and origin 2 the edited URI; for any other origin the
        // views keep what they showed, yet the model still takes the image.
        if (image.getOrigin() == 1) {
            Glide.with(activity).load(image.getOriginUri()).into(activity.coverImage);
            Glide.with(activity).load(image.getOriginUri()).into(activity.backgroundImage);
        } else if (image.getOrigin() == 2) {
            Glide.with(activity).load(image.getEditUri()).into(activity.coverImage);
            Glide.with(activity).load(image.getEditUri()).into(activity.backgroundImage);
        }
        activity.dayModel.image = image;
        activity.dayModel.gradientColors = null;
    }

    @Override
    public final void onGradientsChanged(String[] colors) {
        // A gradient needs at least two colors; a null or shorter array leaves everything as it
        // was.
        if (colors == null || colors.length < 2) return;
        // The mask is shown for an image and hidden for a gradient.
        activity.maskImage.setVisibility(View.GONE);
        if (!activity.isEditable && activity.dayModel.image != null && activity.dayModel.image.getOrigin() == 2)
            Table_Image.deleteCustomImg(activity.dayModel.image.getUuid());
        activity.isEditable = false;// 重置编辑状态
        // Each view gets its own GradientDrawable built from the same parsed colors.
        Glide.with(activity)
                .load(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(colors))).into(activity.coverImage);
        Glide.with(activity)
                .load(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(colors))).into(activity.backgroundImage);
        activity.dayModel.image = null;
        activity.dayModel.gradientColors = colors;
    }
}
