/*
 * Reacts to the result of a permission request made from the tomato settings screen. A grant that
 * includes SYSTEM_ALERT_WINDOW checks showFloatSwitch and enables floatMemorySwitch. A grant
 * without it disables floatMemorySwitch and shows a snackbar anchored on switchView.
 */
package com.valrovia.todo.Tomato.activity;

import android.widget.CompoundButton;

import java.util.ArrayList;

import app.toolkit.AppUtils;

public final class TomatoSettingOverlayPermissionListener implements com.hjq.permissions.OnPermissionCallback {
    public final TomatoSettingActivity activity;
    /**
     * Used only as the anchor view for the snackbar.
     */
    public final CompoundButton switchView;

    public TomatoSettingOverlayPermissionListener(TomatoSettingActivity tomatoSettingActivity, CompoundButton compoundButton) {
        this.activity = tomatoSettingActivity;
        this.switchView = compoundButton;
    }

    /**
     * A denial leaves both switches as they were.
     */
    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onDenied(java.util.List<String> permissions, boolean z) {
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(java.util.List<String> arrayList, boolean z) {
        int i = TomatoSettingActivity.INITIAL_VALUE;
        TomatoSettingActivity tomatoSettingActivity = this.activity;
        if (arrayList.contains("android.permission.SYSTEM_ALERT_WINDOW")) {
            tomatoSettingActivity.showFloatSwitch.setChecked(true);
            tomatoSettingActivity.floatMemorySwitch.setEnabled(true);
        } else {
            tomatoSettingActivity.floatMemorySwitch.setEnabled(false);
            AppUtils.showSnackbarAction(this.switchView, "请授予悬浮窗所需权限:(", 1500, "知道了");
        }
    }
}
