/*
 * Handles the two outcomes of a calendar permission request by showing snackbars on the captured
 * view, and b always shows the success message for 500 ms whatever allGranted holds.
 */
package com.valrovia.todo.Schedule.dialog;

import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.valrovia.todo.Util.Utils;

import java.util.List;

class Dialog_Schedule_date$1 implements OnPermissionCallback {
    public final Dialog_Schedule_date dialog;
    public final View view;

    public Dialog_Schedule_date$1(Dialog_Schedule_date dialog_calendar, View view) {
        dialog = dialog_calendar;
        this.view = view;
    }

    @Override
    public final void b(List<String> list, boolean allGranted) {
        Utils.showSnackbarWithAction(view, "获取日历权限成功:)", 500,
                "知道了");
    }

    @Override
    public final void a(boolean z) {
        // A true flag shows the authorize snackbar wired to a PermissionSnackbarListener tagged 2,
        // while false shows a plain 1500 ms notice with the same text.
        if (z) {
            Utils.showAuthorizeSnackbar(view, "请授予日历权限:(",
                    new PermissionSnackbarListener(this, 2)
            );
        } else {
            Utils.showSnackbarWithAction(view, "请授予日历权限:(", 1500, "知道了");
        }
    }
}
