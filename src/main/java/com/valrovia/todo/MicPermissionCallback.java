/*
 * Shows the outcome of a microphone permission request as a snackbar on the activity's content
 * view. On denial with requesting true, the snackbar runs for 2000 and its action is handled by
 * ClickByKind2 with kind 18 and this callback; otherwise it runs for 1500 with a plain action. A
 * grant shows a short confirmation lasting 500.
 */
package com.valrovia.todo;

import com.google.android.exoplayer2.ui.ClickByKind2;

import java.util.ArrayList;

import app.toolkit.AppUtils;

public final class MicPermissionCallback implements com.hjq.permissions.OnPermissionCallback {

    public final MainActivity activity;

    public MicPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied(java.util.List<String> permissions, boolean requesting) {
        if (requesting) {
            AppUtils.showSnackbarWithListener(activity.findViewById(android.R.id.content), "请授予麦克风权限:(", 2000, "去授权",
                    new ClickByKind2(18, this));
        } else {
            AppUtils.showSnackbarAction(activity.findViewById(android.R.id.content), "请授予麦克风权限:(", 1500, "知道了");
        }
    }

    @Override
    public final void onGranted(java.util.List<String> grantedPermission, boolean allGranted) {
        AppUtils.showSnackbarAction(activity.findViewById(android.R.id.content), "获取麦克风权限成功:)", 500, "知道了");
    }
}
