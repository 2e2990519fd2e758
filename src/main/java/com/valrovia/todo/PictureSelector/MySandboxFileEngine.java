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
    public final void onStartSandboxFileTransform(Context context, boolean original, int index, LocalMedia media, OnCallbackIndexListener<LocalMedia> onCallbackIndexListener) {
        // Only for media whose type passes this check is the sandbox copy stored as the sandbox path.
        if (PictureMimeType.isContent(media.getAvailablePath())) {
            media.setSandboxPath(SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType()));
        }
        if (original) {
            String copiedPath = SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType());
            media.setOriginalPath(copiedPath);
            // original is true only when the copy returned a non-empty path.
            media.setOriginal(!TextUtils.isEmpty(copiedPath));
        }
        // The listener is always called with the same index, even when the copy fails.
        onCallbackIndexListener.onCall(media, index);
    }
}
