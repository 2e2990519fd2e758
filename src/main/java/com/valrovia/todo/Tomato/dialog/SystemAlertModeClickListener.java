/*
 * Handles a tap on the strict mode row, which requires the overlay permission. Without the
 * permission, a stored mode of 1 is reset to the default and a toast asks for the permission. If
 * the permission is permanently denied, the permission settings page opens and the dialog closes;
 * otherwise a request is started. With the permission, the check mark moves to the strict row, the
 * dialog is set to close after a delay, mode 1 is stored under "FocusMode", and the main fragment
 * refreshes its mode icon.
 */
package com.valrovia.todo.Tomato.dialog;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.transition.TransitionManager;

import com.valrovia.todo.Tomato.fragment.Tomato_Main_Fragment;

import app.callback2.CompositeCallback;
import app.callbacks2.MultiListener;
import app.toolkit.AppUtils;

public final class SystemAlertModeClickListener implements View.OnClickListener {
    public final Tomato_dialog_mode dialog;

    public SystemAlertModeClickListener(Tomato_dialog_mode dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 未授予权限
        if (!com.hjq.permissions.XXPermissions.isGranted(dialog.getContext(), Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            // 清空当前模式
            if (dialog.mmkv.getInt("FocusMode", Tomato_dialog_mode.DEFAULT_MODE) == 1)
                dialog.mmkv.putInt("FocusMode", Tomato_dialog_mode.DEFAULT_MODE);
            // 提示授予权限
            AppUtils.showToast(dialog.getContext(), "请授予悬浮窗所需权限:(");
            // 判断回调
            if (com.hjq.permissions.XXPermissions.isPermanentDenied((Activity) dialog.getContext(),
                    java.util.Arrays.asList(new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}))) {
                // 权限被永久拒绝，跳转设置页面
                com.hjq.permissions.XXPermissions.startPermissionActivity((Activity) dialog.getContext(), Manifest.permission.SYSTEM_ALERT_WINDOW);
                dialog.dismiss();
            } else {
                // 直接申请权限
                com.hjq.permissions.XXPermissions ph = com.hjq.permissions.XXPermissions.with(dialog.getContext());
                ph.permission(Manifest.permission.SYSTEM_ALERT_WINDOW);
                ph.request(new CompositeCallback(4, dialog, v));
            }
        }
        // 已授予权限
        else {
            // 视觉切换
            TransitionManager.beginDelayedTransition(dialog.rootLayout, null);
            dialog.strictSet.applyTo(dialog.rootLayout);

            // 切换模式
            int lastMode = dialog.mmkv.getInt("FocusMode", Tomato_dialog_mode.DEFAULT_MODE);
            // The delay is 100 when strict mode was already stored, otherwise 300.
            dialog.delayDismiss(lastMode == 1 ? 100 : 300);
            dialog.mmkv.putInt("FocusMode", 1);

            if (dialog.modeListener != null) {
                // modeListener must be a MultiListener whose target is a Tomato_Main_Fragment; any
                // other value throws ClassCastException.
                Tomato_Main_Fragment fragment = (Tomato_Main_Fragment) ((MultiListener) dialog.modeListener).target;
                fragment.updateModeIcon();
            }
        }
    }
}
