/*
 * Handles a media pick for a PosterCardFragment. The first picked item's path becomes coverPath,
 * is loaded into ivCover and is then used by loadCoverImage, and a lifecycle observer is attached
 * to the fragment.
 */
package com.valrovia.todo.Days.fragment;

import app.callbacks.ListCallback;
import app.toolkit.ValueArrays;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class CoverPickCallback implements ListCallback<LocalMedia> {

    public final PosterCardFragment fragment;


    public CoverPickCallback(PosterCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaded(ArrayList<LocalMedia> data) {
        // An empty result changes nothing; when several items are picked, only the first is used.
        if (!ValueArrays.isEmptyCollection(data)) {
            String path = data.get(0).getPath();
            PosterCardFragment target = fragment;
            target.coverPath = path;
            Glide.with(target).load(target.coverPath)
                    .into(target.ivCover);
            target.loadCoverImage();
            // The picked file goes when the screen does.
            target.getLifecycle().addObserver(new LifecycleEventHandler(1, this));
        }
    }

    @Override
    public final void onCancel() {
        // ignore
    }
}
