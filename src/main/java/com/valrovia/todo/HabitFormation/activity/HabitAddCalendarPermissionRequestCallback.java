/*
 * Reports the result of a calendar permission request as a snackbar on the iconView of the
 * RemindAdapter's activity. On denial with all true, the snackbar's "去授权" action calls ClickByKind
 * kind 9 with this callback, in place of ClickListener kind 12. On denial with all false, it shows
 * only a "知道了" button. onGranted shows the success snackbar whatever the all flag is.
 */
package com.valrovia.todo.HabitFormation.activity;

import app.toolkit.AppUtils;

import java.util.List;

public final class HabitAddCalendarPermissionRequestCallback implements com.hjq.permissions.OnPermissionCallback {
    public final HabitAddActivity.RemindAdapter source;

    public HabitAddCalendarPermissionRequestCallback(HabitAddActivity.RemindAdapter source) {
        this.source = source;
    }

    @Override
    public final void onDenied(List<String> permissions, boolean all) {
        if (all) {//未授予该权限，提供去授权的操作
            AppUtils.showSnackbarWithListener(
                    source.activity.iconView,
                    "请授予日历权限:(", 2000,
                    "去授权", new com.google.android.exoplayer2.ui.ClickByKind(9, this));
        } else {//未授予该权限
            AppUtils.showSnackbarAction(source.activity.iconView,
                    "请授予日历权限:(", 1500, "知道了");
        }
    }

    @Override
    public final void onGranted(List<String> grantedList, boolean all) {
        // The all flag is ignored here, so a partial grant shows the same success message.
        AppUtils.showSnackbarAction(source.activity.iconView,
                "获取日历权限成功:)", 500, "知道了");
    }
}
