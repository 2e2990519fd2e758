package com.valrovia.todo.Widget.activity.configure;

import base.BaseActivity;


import app.toolkit.AppUtils;

import java.util.ArrayList;

/**
 * Reports the wallpaper permission result with snackbars on the configure activity's toolbar.
 */
public final class WallpaperPermissionCallback implements com.hjq.permissions.OnPermissionCallback {
    public final WidgetConfigureActivity_Habit activity;

    public WallpaperPermissionCallback(WidgetConfigureActivity_Habit activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(java.util.List<String> permissions, boolean allPermissionsGranted) {
        BaseActivity baseActivity = this.activity;
        // When granted, a snackbar with an action is shown for 2000 ms; otherwise a plain snackbar
        // is shown for 1500 ms.
        if (allPermissionsGranted) {
            AppUtils.showSnackbarWithAction(baseActivity.toolbar, 2131951711, 2000, 2131952142, new WallpaperSnackbarAction(this));
        } else {
            AppUtils.showSnackbar(baseActivity.toolbar, 2131952138, 1500);
        }
    }

    @Override
    public final void onDenied(java.util.List<String> permissions, boolean allPermissionsGranted) {
        AppUtils.showSnackbar(this.activity.toolbar, 2131951914, 1500);
        // The preview load is still attempted after a refusal. loadWallpaperPreview checks the
        // grant itself, so nothing loads without it.
        this.activity.loadWallpaperPreview();
    }
}
