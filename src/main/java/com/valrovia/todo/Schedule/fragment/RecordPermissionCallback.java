/*
 * Reports the result of the microphone permission request started in VoiceInputTask as a snackbar
 * on the fragment's root view. On denial, the z flag picks either a snackbar whose action is
 * handled by ClickByKind2 or a plain one. A grant shows a brief success message.
 */
package com.valrovia.todo.Schedule.fragment;

import java.util.ArrayList;

import app.toolkit.AppUtils;

public final class RecordPermissionCallback implements com.hjq.permissions.OnPermissionCallback {
    
    public final ScheduleDisplayFragment owner;
    
    public RecordPermissionCallback(ScheduleDisplayFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onDenied(java.util.List<String> permissions, boolean z) {
        if (z) AppUtils.showSnackbarWithListener(owner.rootView, "请授予麦克风权限:(", 2000, "去授权", new com.google.android.exoplayer2.ui.ClickByKind2(26, this));
        else AppUtils.showSnackbarAction(owner.rootView, "请授予麦克风权限:(", 1500, "知道了");
    }
    
    @Override
    public final void onGranted(java.util.List<String> arrayList, boolean z) {
        AppUtils.showSnackbarAction(owner.rootView, "获取麦克风权限成功:)", 500, "知道了");
    }
}
