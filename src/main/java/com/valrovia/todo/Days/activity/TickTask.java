package com.valrovia.todo.Days.activity;

import timer.LegacyCountDownTimer;

/**
 * The detail screen's count-up ticker: onTick every second while the screen is in front.
 * DayDetailLifecycleObserver restarts it on resume and pauses it on pause.
 */
public class TickTask extends LegacyCountDownTimer {

    /** Stops the ticks until the next restart. */
    public synchronized final void pause() {
        if (!running) return;
        running = false;
        paused = true;
        timerHandler.removeMessages(137);
    }
}
