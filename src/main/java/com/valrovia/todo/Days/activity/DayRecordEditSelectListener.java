package com.valrovia.todo.Days.activity;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

/**
 * Passes deletions made in the image preview on to the edit screen's image adapter. A long
 * press saves nothing.
 */
public final class DayRecordEditSelectListener implements OnExternalPreviewEventListener {

    public final DayRecordEditActivity.ImageAdapter adapter;

    public DayRecordEditSelectListener(DayRecordEditActivity.ImageAdapter imageAdapter) {
        this.adapter = imageAdapter;
    }

    @Override
    public final boolean onLongPressDownload(Context context, LocalMedia media) {
        return false;
    }

    @Override
    public final void onPreviewDelete(int i) {
        this.adapter.removeAt(i);
    }
}
