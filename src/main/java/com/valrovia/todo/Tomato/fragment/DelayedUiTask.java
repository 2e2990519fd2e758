package com.valrovia.todo.Tomato.fragment;

import touch.ViewTouchListener;
import app.toolkit.AppUtils;

/**
 * 延迟执行的UI更新任务
 */
public final class DelayedUiTask implements Runnable {
    // 状态变量
    public final int mode;
    // 控件实例
    public final TomatoFullScreenFragment fragment;

    /**
     * @param mode 任务的执行模式
     */
    public DelayedUiTask(TomatoFullScreenFragment fragment, int mode) {
        // Mode 0 installs the touch listener. Any other mode reapplies immersive mode, as
        // FullScreenLifecycleObserver schedules on resume.
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                fragment.rootView.setOnTouchListener(new ViewTouchListener(4, fragment));
                break;
            default:
                AppUtils.setImmersiveWindow(
                        fragment.requireDialog().getWindow());
                break;
        }
    }
}
