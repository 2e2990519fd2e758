/*
 * Shows each clock text in TomatoFocusActivity's clockText and moves clockSeekBar to the tick. The
 * seek bar moves through setValue_anim when animate is true and through setValue otherwise.
 */
package com.valrovia.todo.Tomato.activity;

import callback.ClockTextCallback;

public final class FocusTextListener extends ClockTextCallback {
    public final TomatoFocusActivity activity;

    public FocusTextListener(TomatoFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClockText(String text, int tick, boolean animate) {
        TomatoFocusActivity activity = this.activity;
        activity.clockText.setText(text);
        if (animate) {
            activity.clockSeekBar.setValue_anim(tick);
        } else {
            activity.clockSeekBar.setValue(tick);
        }
    }
}
