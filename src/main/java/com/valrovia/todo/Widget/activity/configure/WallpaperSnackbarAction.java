package com.valrovia.todo.Widget.activity.configure;

import android.view.View;

import com.hjq.permissions.XXPermissions;

/**
 * The snackbar action after the habit configure screen's wallpaper permission was refused for
 * good: opens the system settings where it can still be granted.
 */
public final class WallpaperSnackbarAction implements View.OnClickListener {
    public final WallpaperPermissionCallback callback;

    public WallpaperSnackbarAction(WallpaperPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        XXPermissions.startPermissionActivity(callback.activity, "android.permission.READ_MEDIA_IMAGES");
    }
}
