/*
 * Guards the reminder switch on the add-day screen behind the calendar permission. With the
 * permission, a toggle stays as it is. Without it, the switch is put back and a permission request
 * starts, and only a grant re-applies the state the user wanted.
 */
package com.valrovia.todo.Days.activity;

import android.widget.CompoundButton;

import java.util.ArrayList;

import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;

public final class DayAddCalendarSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DayAddActivity activity;

    public DayAddCalendarSwitchListener(DayAddActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DayAddActivity dayAddActivity = activity;
        if (CalendarHelper.hasCalendarPermission(dayAddActivity)) {
            return;
        }
        // Revert the switch until the calendar permission is granted
        dayAddActivity.remindSwitch.setOnCheckedChangeListener(null);
        dayAddActivity.remindSwitch.setChecked(!isChecked);
        CalendarHelper.requestCalendarPermission(dayAddActivity, new com.hjq.permissions.OnPermissionCallback() {
            @Override
            public final void onDenied(java.util.List<String> permissions, boolean requestSuccess) {
                // When requestSuccess is false the denial passes silently; otherwise a two-second
                // snackbar carries an action handled by DayClickHandler kind 1.
                if (requestSuccess) {
                    AppUtils.showSnackbarWithListener(activity.remindSwitch, "请授予日历权限:(", 2000, "去授权", new DayClickHandler(1, activity));
                }
            }

            @Override
            public final void onGranted(java.util.List<String> permissionList, boolean allPermissionsGranted) {
                activity.remindSwitch.setChecked(isChecked);
                AppUtils.showSnackbarAction(activity.remindSwitch, "日历权限授权成功:)", 500, "知道了");
            }
        });
        // The listener is reattached only after the revert, so setChecked(!isChecked) above does
        // not re-enter this method; on a later grant, setChecked(isChecked) fires it again, finds
        // the permission and returns at once.
        dayAddActivity.remindSwitch.setOnCheckedChangeListener(this);
    }
}
