/*
 * Reports a calendar permission result as snackbars on adapter.activity.emojiIconView. When
 * "never" is true it uses duration 2000 with an action handled by ClickByKind kind 13 wrapping
 * this callback; when false it uses 1500 with no action; a grant uses 500 with the success text.
 * It differs from HabitEditCalendarPermissionCallback only in that action listener.
 */
package com.valrovia.todo.HabitFormation.activity;

import java.util.ArrayList;

import app.toolkit.AppUtils;

public final class HabitEditCalendarRequestCallback implements com.hjq.permissions.OnPermissionCallback {
    public final HabitEditActivity.RemindAdapter adapter;

    public HabitEditCalendarRequestCallback(HabitEditActivity.RemindAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDenied(java.util.List<String> permissions, boolean never) {
        if (never) {
            //被拒绝，显示snackbar提示去更改
            AppUtils.showSnackbarWithListener(adapter.activity.emojiIconView, "请授予日历权限:(", 2000, "",
                    new com.google.android.exoplayer2.ui.ClickByKind(13, this));
        } else {
            AppUtils.showSnackbarAction(adapter.activity.emojiIconView, "请授予日历权限:(", 1500, "");
        }
    }

    @Override
    public final void onGranted(java.util.List<String> permissions, boolean all) {
        AppUtils.showSnackbarAction(adapter.activity.emojiIconView, "获取日历权限成功:)", 500, "");
    }
}
