/*
 * Copies each new clock text into TomatoChronoActivity's clockText. It ignores tick and animate,
 * unlike FocusTextListener, which also moves a seek bar.
 */
package com.valrovia.todo.Tomato.activity;

import callback.ClockTextCallback;

public final class ChronoTextListener extends ClockTextCallback {
    public final TomatoChronoActivity activity;

    public ChronoTextListener(TomatoChronoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClockText(String text, int tick, boolean animate) {
        activity.clockText.setText(text);
    }
}
