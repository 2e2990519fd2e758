/*
 * Handles the gallery result for WhiteCardFragment. The first picked image's path becomes
 * coverPath and is loaded into the cover view, and the current mask color is reapplied and shown.
 * An empty result or a cancel leaves the card unchanged.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import java.util.ArrayList;

import app.callbacks.ListCallback;
import com.luck.picture.lib.entity.LocalMedia;
import app.toolkit.ValueArrays;
import com.bumptech.glide.Glide;

public final class WhiteCardCoverCallback implements ListCallback<LocalMedia> {
    public final WhiteCardFragment fragment;

    public WhiteCardCoverCallback(WhiteCardFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onLoaded(ArrayList<LocalMedia> items) {
		if (ValueArrays.isEmptyCollection(items)) {
			return ;
		}
		// Only the first item is used.
		String path = items.get(0).getAvailablePath();
		WhiteCardFragment fragment = this.fragment;
		fragment.coverPath = path;
		Glide.with(fragment).load(fragment.coverPath).into(fragment.coverImage);
		// maskColor is set from the layout in onViewInflated, so unboxing it here relies on that
		// having run.
		fragment.maskView.setBackgroundColor(fragment.maskColor);
		fragment.maskView.setVisibility(View.VISIBLE);
		// The picked file goes when the screen does.
		fragment.getLifecycle().addObserver(new LifecycleEventHandler(1, this));
	}

	@Override
	public void onCancel() {
	}
}
