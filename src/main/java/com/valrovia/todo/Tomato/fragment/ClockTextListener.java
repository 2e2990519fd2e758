/*
 * Shows each clock text pushed through ClockTextCallback on the full-screen fragment's clicker
 * TextView and ignores the time and running flag. TomatoFullScreenFragment registers it on
 * FocusStateBus.
 */
package com.valrovia.todo.Tomato.fragment;

import callback.ClockTextCallback;

public final class ClockTextListener extends ClockTextCallback {
    public final TomatoFullScreenFragment fragment;

    public ClockTextListener(TomatoFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClockText(String clockText, int currentTime, boolean isRunning) {
        // 在全屏时钟上显示文本
        fragment.clicker.setText(clockText);
    }
}
