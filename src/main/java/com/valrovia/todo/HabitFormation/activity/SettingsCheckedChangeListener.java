/*
 * Dispatches a switch or checkbox change by actionId to one of several settings screens, casting
 * target to the type each kind expects. Kind 0 toggles a view, and kinds 1 and 3 store the new
 * state in the screen's kv and send a local broadcast whose action names the change. Kind 4 syncs
 * select-all, and every other value runs the Tomato floating-window permission flow.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.valrovia.todo.Home.activity.SettingsActivity;
import com.valrovia.todo.Schedule.activity.ScheduleSettingsActivity;
import com.valrovia.todo.Schedule.fragment.ScheduleUnfinishFragment;
import com.valrovia.todo.Tomato.activity.TomatoSettingActivity;
import com.valrovia.todo.Tomato.activity.TomatoSettingOverlayPermissionListener;

import app.toolkit.AppUtils;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int actionId;
    public final Object target;

    public SettingsCheckedChangeListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        switch (actionId) {
            // Checked shows customTargetGroup; unchecked hides it with GONE, so it takes no layout
            // space.
            case 0:
                ((HabitEditActivity) target).customTargetGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                return;
            case 1:
                ((SettingsActivity) target).kv.putBoolean("hideTodayFinishedHabit", isChecked);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(((SettingsActivity) target)).sendBroadcast(new Intent("action_hideFinishedHabit"));
                return;
            // (Kind 2 served a binder.ItemBinder that no file holds and nothing creates.)
            case 3:
                ((ScheduleSettingsActivity) target).kv.putBoolean("showCross", isChecked);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(((ScheduleSettingsActivity) target)).sendBroadcast(new Intent("action_updateCross"));
                return;
            case 4:
                if (isChecked) {
                    // Selection changes only when it differs from the checkbox. Checking while
                    // everything is already selected does nothing, and unchecking while only some
                    // items are selected keeps that partial selection.
                    if (!((ScheduleUnfinishFragment) target).scheduleController.isAllSelected()) {
                        ((ScheduleUnfinishFragment) target).scheduleController.selectAll();
                    }
                } else {
                    if (((ScheduleUnfinishFragment) target).scheduleController.isAllSelected()) {
                        ((ScheduleUnfinishFragment) target).scheduleController.clearSelection();
                    }
                }
                return;
            default:
                // Turning the switch off needs no permission and just stores false.
                if (!isChecked) {
                    ((TomatoSettingActivity) target).kv.putBoolean("showFloat", false);
                    return;
                } else {
                    // If the overlay permission is already granted, the switch stays on and true
                    // is stored.
                    if (com.hjq.permissions.XXPermissions.isGranted(((TomatoSettingActivity) target), android.Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                        //已授权悬浮窗权限
                        ((TomatoSettingActivity) target).kv.putBoolean("showFloat", true);
                    } else {
                        // Without the permission, a toast is shown and the switch is forced back
                        // off before any prompt, so showFloat is not written on this path.
                        AppUtils.showToast(((TomatoSettingActivity) target), "");
                        ((TomatoSettingActivity) target).showFloatSwitch.setChecked(false);
                        // A permanent denial cannot be asked for again inside the app, so the
                        // system settings page is opened instead and floatMemorySwitch is
                        // disabled.
                        if (com.hjq.permissions.XXPermissions.isPermanentDenied(((TomatoSettingActivity) target), java.util.Arrays.asList(new String[]{android.Manifest.permission.SYSTEM_ALERT_WINDOW}))) {
                            //彻底拒绝了权限，引导用户去设置授权
                            com.hjq.permissions.XXPermissions.startPermissionActivity(((TomatoSettingActivity) target), android.Manifest.permission.SYSTEM_ALERT_WINDOW);
                            ((TomatoSettingActivity) target).floatMemorySwitch.setEnabled(false);
                        } else {
                            //尝试申请权限
                            com.hjq.permissions.XXPermissions p = com.hjq.permissions.XXPermissions.with((TomatoSettingActivity) target);
                            // Otherwise a normal request is started, and
                            // TomatoSettingOverlayPermissionListener gets the outcome together
                            // with buttonView.
                            p.permission(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
                            p.request(new TomatoSettingOverlayPermissionListener((TomatoSettingActivity) target, buttonView));
                        }
                    }
                }
        }
    }
}
