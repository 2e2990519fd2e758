package com.valrovia.todo.Widget.activity.configure;

import callback.PermissionResultCallback;

import com.valrovia.todo.R;
import app.toolkit.AppUtils;

import java.util.ArrayList;

/**
 * Reports the permission result for the schedule configure screen as snackbars anchored on its
 * toolbar.
 */
public final class WallpaperResultCallback implements PermissionResultCallback {

    public final WidgetConfigureActivity_Schedule activity;

    public WallpaperResultCallback(WidgetConfigureActivity_Schedule activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied(ArrayList arrayList, boolean b) {
        // With the flag set, the snackbar carries an action and stays 2000 ms; otherwise a plain
        // message shows for 1500 ms.
        if (b) {
            AppUtils.showSnackbarWithAction(
                    activity.toolbar,
                    R.string.text_thumb_updating,
                    2000,
                    R.string.text_place_toggle_wallpaper,
                    new PermissionSnackBarAction(this)
            );
        } else {
            AppUtils.showSnackbar(activity.toolbar, R.string.text_permission_no, 1500);
        }
    }

    @Override
    public final void onGranted(ArrayList arrayList, boolean b) {
        AppUtils.showSnackbar(activity.toolbar, R.string.text_user_is_blocked, 1500);
        // loadWallpaper re-checks SDK level and permission itself.
        activity.loadWallpaper();
    }
}
