package com.valrovia.todo.Tomato.fragment;

import focus.FocusStateListener;

public final class ClockTextListener extends FocusStateListener {
    public final Tomato_FullScreen_DialogFragment fragment;

    public ClockTextListener(Tomato_FullScreen_DialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only clockText is used; currentTime and isRunning are ignored. fragment.clicker must already
     * be set.
     */
    @Override
    public final void onStateChanged(String clockText, int currentTime, boolean isRunning) {
        // 在全屏时钟上显示文本
        fragment.clicker.setText(clockText);
    }
}
