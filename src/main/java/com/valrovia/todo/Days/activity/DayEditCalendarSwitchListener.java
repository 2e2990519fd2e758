/*
 * Keeps the edit screen's reminder switch from turning on or off while calendar permission is
 * missing. Without permission, it rolls the switch back and asks for permission. On a grant it
 * applies the user's choice again; on a denial it offers a snackbar that leads to the permission
 * setting. With permission already held, the change stands as made.
 */
package com.valrovia.todo.Days.activity;

import android.widget.CompoundButton;

import java.util.ArrayList;

import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;

public final class DayEditCalendarSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DayEditActivity activity;

    public DayEditCalendarSwitchListener(DayEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // With permission, the method does nothing and the switch keeps its new state.
        if (!CalendarHelper.hasCalendarPermission(activity)) {
            // 权限优先
            // 需要取消之前设置的监听器,防止出现循环调用
            activity.remindSwitch.setOnCheckedChangeListener(null);
            // Restores the state before the tap; for example, a switch just turned on goes back to
            // off.
            activity.remindSwitch.setChecked(!isChecked);
            // 申请权限
            CalendarHelper.requestCalendarPermission(activity, new com.hjq.permissions.OnPermissionCallback() {
                @Override
                public final void onDenied(java.util.List<String> permissions, boolean ask) {
                    // The snackbar appears only when the library reports ask as true; otherwise
                    // the denial is silent.
                    if (ask) {
                        // 若权限被拒绝,弹出提示去开启权限
                        AppUtils.showSnackbarWithListener(activity.remindSwitch, "请授予日历权限:(", 2000, "去授权",
                                new DayActionClickListener(2, activity));
                    }
                }

                @Override
                public final void onGranted(java.util.List<String> granted, boolean all) {
                    // 开启权限后重新勾选提醒按钮
                    activity.remindSwitch.setChecked(isChecked);
                    AppUtils.showSnackbarAction(activity.remindSwitch, "日历权限授权成功:)", 500, "知道了");
                }
            });
            // 重新设置监听器
            activity.remindSwitch.setOnCheckedChangeListener(this);
        }
    }
}
