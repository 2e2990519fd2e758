package com.valrovia.todo.Widget.activity.configure;

import android.Manifest;
import android.view.View;

import com.hjq.permissions.XXPermissions;

/**
 * The snackbar action after the schedule configure screen's wallpaper permission was refused for
 * good: opens the system settings where it can still be granted.
 */
public final class PermissionSnackBarAction implements View.OnClickListener {
    public final WallpaperResultCallback callback;

    public PermissionSnackBarAction(WallpaperResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        XXPermissions.startPermissionActivity(callback.activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
