/*
 * Reports the result of a calendar-permission request with snackbars anchored to the view it was
 * built with. Both outcomes show a message. The denial path can also offer an action through
 * ClickByKind2(25, this).
 */
package app.callbacks2;

import android.view.View;

import com.google.android.material.datepicker.ScheduleDateDialog;

import app.toolkit.AppUtils;

import java.util.ArrayList;

public final class CalendarPermissionCallback implements com.hjq.permissions.OnPermissionCallback {
    public final ScheduleDateDialog dialog;
    public final View view;

    public CalendarPermissionCallback(ScheduleDateDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final void onDenied(java.util.List<String> permissions, boolean areAllGranted) {
        // When the flag is true, the 2 s snackbar carries a "去授权" action. Otherwise a 1.5 s hint
        // with a plain dismiss action appears.
        if (areAllGranted) {
            AppUtils.showSnackbarWithListener(
                    view,
                    "请授予日历权限:(",
                    2000,
                    "去授权",
                    new com.google.android.exoplayer2.ui.ClickByKind2(25, this)
            );
        } else AppUtils.showSnackbarAction(view, "请授予日历权限:(", 1500, "知道了");
    }

    @Override
    public final void onGranted(java.util.List<String> grantedList, boolean all) {
        // A granted result shows only a short 0.5 s confirmation. Nothing is reopened here, so the
        // user taps the button again.
        AppUtils.showSnackbarAction(view, "获取日历权限成功:)", 500, "知道了");
    }
}
