package com.valrovia.todo.Widget.activity.configure;

import base.BaseActivity;

import com.hjq.permissions.OnPermissionCallback;

import app.toolkit.AppUtils;

import java.util.List;

/**
 * Reports the wallpaper permission result with snackbars on the configure activity's toolbar.
 */
public final class WallpaperPermissionCallback implements OnPermissionCallback {
    public final WidgetConfigureActivity_Habit activity;

    public WallpaperPermissionCallback(WidgetConfigureActivity_Habit activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied(List<String> permissions, boolean doNotAskAgain) {
        BaseActivity baseActivity = this.activity;
        // Refused for good: a snackbar with an action (to the system settings) is shown for
        // 2000 ms; otherwise a plain snackbar is shown for 1500 ms.
        if (doNotAskAgain) {
            AppUtils.showSnackbarWithAction(baseActivity.toolbar, 2131951711, 2000, 2131952142, new WallpaperSnackbarAction(this));
        } else {
            AppUtils.showSnackbar(baseActivity.toolbar, 2131952138, 1500);
        }
    }

    @Override
    public final void onGranted(List<String> permissions, boolean allGranted) {
        AppUtils.showSnackbar(this.activity.toolbar, 2131951914, 1500);
        // loadWallpaperPreview checks the grant itself, so nothing loads without it.
        this.activity.loadWallpaperPreview();
    }
}
