package com.valrovia.todo.PictureSelector;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public class MySandboxFileEngine implements SandboxFileEngine {
    @Override
    public final void a(Context context, boolean original, int index, LocalMedia media, OnCallbackIndexListener<LocalMedia> onCallbackIndexListener) {
        // Only for media whose type passes this check is the sandbox copy stored in g.
        if (PictureMimeType.b(media.a())) {
            media.g = SandboxTransformUtils.a(context, media.b, media.m);
        }
        if (original) {
            String copiedPath = SandboxTransformUtils.a(context, media.b, media.m);
            media.d = copiedPath;
            // x is true only when the copy returned a non-empty path.
            media.x = !TextUtils.isEmpty(copiedPath);
        }
        // The listener is always called with the same index, even when the copy fails.
        onCallbackIndexListener.a(media, index);
    }
}
