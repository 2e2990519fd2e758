package com.valrovia.todo;

import com.google.android.exoplayer2.ui.t_2;

import java.util.ArrayList;

import tips.TipUtil;

public final class MicPermissionCallback implements com.hjq.permissions.OnPermissionCallback {

    public final MainActivity activity;

    public MicPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied(java.util.List<String> permissions, boolean requesting) {
        // When requesting is true the tip carries an action button; otherwise a plain tip shows
        // for 1500 ms.
        if (requesting) {
            TipUtil.showWithAction(activity.rootView, "请授予麦克风权限:(", 2000, "去授权",
                    new t_2(18, this));
        } else {
            TipUtil.show(activity.rootView, "请授予麦克风权限:(", 1500, "知道了");
        }
    }

    @Override
    public final void onGranted(java.util.List<String> grantedPermission, boolean allGranted) {
        // Shown for only 500 ms, whatever allGranted is.
        TipUtil.show(activity.rootView, "获取麦克风权限成功:)", 500, "知道了");
    }
}
