/*
 * Reports the result of a calendar permission request as a snackbar on the iconView of the
 * RemindAdapter's activity. On denial with all true, the snackbar has a "去授权" action that calls
 * ClickListener kind 12 with this callback. On denial with all false, it has only a "知道了" dismiss
 * action. onGranted shows the success message whatever the all flag is.
 */
package com.valrovia.todo.HabitFormation.activity;

import app.listener.ClickListener;
import app.toolkit.AppUtils;

import java.util.List;

public final class HabitAddCalendarPermissionCallback implements com.hjq.permissions.OnPermissionCallback {
    public final HabitAddActivity.RemindAdapter source;

    public HabitAddCalendarPermissionCallback(HabitAddActivity.RemindAdapter source) {
        this.source = source;
    }

    @Override
    public final void onDenied(List<String> permissions, boolean all) {
        if (all) {//未授予该权限，提供去授权的操作
            AppUtils.showSnackbarWithListener(
                    source.activity.iconView,
                    "请授予日历权限:(", 2000,
                    "去授权", new ClickListener(12, this));
        } else {//未授予该权限
            // The shorter message has no follow-up action, only the acknowledgment button.
            AppUtils.showSnackbarAction(source.activity.iconView,
                    "请授予日历权限:(", 1500, "知道了");
        }
    }

    @Override
    public final void onGranted(List<String> grantedList, boolean all) {
        AppUtils.showSnackbarAction(source.activity.iconView,
                "获取日历权限成功:)", 500, "知道了");
    }
}
