/*
 * Handles an image pick for a GlassPosterFragment. The first picked item's path is stored as
 * coverPath and Glide shows it in the cover image. The fragment then refreshes its background, and
 * a task posted on its handler saves the path to the database. An empty pick or a cancel changes
 * nothing.
 */
package com.valrovia.todo.Days.fragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callbacks.ListCallback;
import com.luck.picture.lib.entity.LocalMedia;
import app.toolkit.ValueArrays;

public final class CoverImagePickCallback implements ListCallback<LocalMedia> {
    public final GlassPosterFragment fragment;

    public CoverImagePickCallback(GlassPosterFragment glassPoster) {
        this.fragment = glassPoster;
    }

    @Override
    public final void onLoaded(ArrayList<LocalMedia> mediaItems) {
        if (!ValueArrays.isEmptyCollection(mediaItems)) {
            // 获取图片路径
            fragment.coverPath = mediaItems.get(0).getPath();
            Glide.with(fragment).load(fragment.coverPath).into(fragment.coverImage);
            // refreshBackground runs after coverPath is set, so it sees the new path.
            fragment.refreshBackground();
            fragment.handler.post(() -> DayDatabase.updateDayPosterImageByDayId(fragment.dayInfo, fragment.coverPath));
        }
    }

    @Override
    public final void onCancel() {
    }
}
