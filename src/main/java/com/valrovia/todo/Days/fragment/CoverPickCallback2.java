/*
 * Receives the gallery result for DayShareFragment. The first picked item's path becomes the
 * cover, is loaded into the cover view, and the background is refreshed. A cancelled pick changes
 * nothing.
 */
package com.valrovia.todo.Days.fragment;

import java.util.ArrayList;

import app.callbacks.ListCallback;
import com.luck.picture.lib.entity.LocalMedia;
import app.toolkit.ValueArrays;
import com.bumptech.glide.Glide;

public final class CoverPickCallback2 implements ListCallback<LocalMedia> {
    public final DayShareFragment fragment;

    public CoverPickCallback2(DayShareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onLoaded(ArrayList<LocalMedia> items) {
		// An empty result returns before any field of the fragment changes.
		if (ValueArrays.isEmptyCollection(items)) {
			return;
		}
		// Only the first item is used, even if more arrive.
		String path = items.get(0).getAvailablePath();
		DayShareFragment fragment = this.fragment;
		// coverPath is stored first, and the Glide load on the next line reads it back from the
		// fragment.
		fragment.coverPath = path;
		Glide.with(fragment).load(fragment.coverPath).into(fragment.coverImage);
		fragment.refreshBackground();
		// The picked file goes when the screen does.
		fragment.getLifecycle().addObserver(new LifecycleEventHandler(1, this));
	}

	@Override
	public void onCancel() {}
}
