/*
 * Handles the result of an image pick for a DayPosterFragment. The first picked item's path
 * becomes the cover, Glide loads it into the cover image, and the mask view is tinted with the
 * fragment's background colour and made visible. The new path is then saved to the database
 * through a task posted on the fragment's handler.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callbacks.ListCallback;
import com.luck.picture.lib.entity.LocalMedia;
import app.toolkit.ValueArrays;

public final class BackgroundImagePickCallback implements ListCallback<LocalMedia> {
    public final DayPosterFragment fragment;

    public BackgroundImagePickCallback(DayPosterFragment dayPosterFragment) {
        this.fragment = dayPosterFragment;
    }

    @Override
    public final void onLoaded(ArrayList<LocalMedia> mediaItems) {
        // An empty pick changes nothing. When several items come back, only the first one is used.
        if (!ValueArrays.isEmptyCollection(mediaItems)) {
            // 获取图片路径
            fragment.coverPath = mediaItems.get(0).getPath();
            Glide.with(fragment).load(fragment.coverPath).into(fragment.coverImage);
            fragment.maskView.setBackgroundColor(fragment.backgroundColor);
            fragment.maskView.setVisibility(View.VISIBLE);
            // The lambda reads coverPath from the fragment when the posted task runs, not when it
            // is posted.
            fragment.handler.post(() -> DayDatabase.updateDayPosterImageByDayId(fragment.dayInfo, fragment.coverPath));
        }
    }

    /**
     * Cancelling the picker leaves the cover and the database as they were.
     */
    @Override
    public final void onCancel() {
    }
}
