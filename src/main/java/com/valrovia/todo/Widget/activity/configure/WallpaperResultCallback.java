package com.valrovia.todo.Widget.activity.configure;

import com.hjq.permissions.OnPermissionCallback;

import com.valrovia.todo.R;
import app.toolkit.AppUtils;

import java.util.List;

/**
 * Reports the permission result for the schedule configure screen as snackbars anchored on its
 * toolbar.
 */
public final class WallpaperResultCallback implements OnPermissionCallback {

    public final WidgetConfigureActivity_Schedule activity;

    public WallpaperResultCallback(WidgetConfigureActivity_Schedule activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied(List<String> arrayList, boolean b) {
        // Refused for good (the flag set): the snackbar carries an action to the system settings
        // and stays 2000 ms; otherwise a plain message shows for 1500 ms.
        if (b) {
            AppUtils.showSnackbarWithAction(
                    activity.toolbar,
                    R.string.text_user_is_blocked,
                    2000,
                    R.string.text_place_toggle_wallpaper,
                    new PermissionSnackBarAction(this)
            );
        } else {
            AppUtils.showSnackbar(activity.toolbar, R.string.text_permission_no, 1500);
        }
    }

    @Override
    public final void onGranted(List<String> arrayList, boolean b) {
        AppUtils.showSnackbar(activity.toolbar, R.string.text_thumb_updating, 1500);
        // loadWallpaper re-checks SDK level and permission itself.
        activity.loadWallpaper();
    }
}
