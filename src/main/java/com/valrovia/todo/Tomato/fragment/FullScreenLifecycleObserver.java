/*
 * Reacts to lifecycle events of a TomatoFullScreenFragment, with the behaviour picked by mode.
 * Mode 0 makes the dialog's window immersive on resume and undoes it on pause. On resume it hides
 * the floating window's button and on pause it shows it again, both only when overlay permission
 * is granted and the "showFloat" value read from fragment.kv is true. Any other mode only removes
 * the fragment's clockTextListener from FocusStateBus on destroy.
 */
package com.valrovia.todo.Tomato.fragment;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import bus.FocusStateBus;
import app.tomato.FloatWindow;
import app.toolkit.AppUtils;

/**
 * 监听整个专注相关Fragment的状态改变（生命周期）
 */
public final class FullScreenLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {
    // 状态变量
    public final int mode;
    // 控件实例
    public final TomatoFullScreenFragment fragment;

    /**
     * @param mode 观察者的执行模式
     */
    public FullScreenLifecycleObserver(TomatoFullScreenFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        switch (mode) {
            case 0:
                if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                    // 实现全屏
                    AppUtils.setImmersiveWindow(
                            fragment.requireDialog().getWindow());
                    // A second pass runs 100 ms later through DelayedUiTask mode 1, which calls
                    // setImmersiveWindow again on the dialog's window.
                    fragment.clockTickHandler.postDelayed(
                            new DelayedUiTask(fragment, 1), 100);
                    // 检测设置情况
                    if (com.hjq.permissions.XXPermissions.isGranted(fragment.requireContext(),
                            Manifest.permission.SYSTEM_ALERT_WINDOW) &&
                            fragment.kv.getBoolean("showFloat", false)) {
                        // The float window is looked up with the fragment's focusType argument,
                        // defaulting to 0.
                        FloatWindow.getInstance(fragment.getArguments().getInt(
                                "focusType", 0), fragment.requireContext()).button.setVisibility(View.GONE);
                    }
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) {
                    // 取消沉浸式
                    Window window = fragment.requireDialog().getWindow();
                    // AND NOT clears only these six immersive and fullscreen flags and keeps any
                    // other system UI flags already set.
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() &
                            ~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN));
                    // layoutInDisplayCutoutMode exists from API 28, so it is reset to the default
                    // only on those versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                        window.setAttributes(lp);
                    }
                    // 检测设置情况
                    if (com.hjq.permissions.XXPermissions.isGranted(fragment.requireContext(),
                            Manifest.permission.SYSTEM_ALERT_WINDOW) &&
                            fragment.kv.getBoolean("showFloat", false)) {
                        FloatWindow.getInstance(fragment.getArguments().getInt(
                                "focusType", 0), fragment.requireContext())
                                .button.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                // Only ON_DESTROY is handled in this mode, so clockTextListener stays registered
                // until the fragment is destroyed.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    FocusStateBus.getInstance().removeListener(fragment.clockTextListener);
                }
                break;
        }
    }
}
