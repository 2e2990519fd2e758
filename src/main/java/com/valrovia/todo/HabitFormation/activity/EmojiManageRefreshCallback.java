/*
 * Answers both TickListener events, onTick and apply, by calling activity.setupFirefoxEmoji, so
 * the type argument has no effect on what runs.
 */
package com.valrovia.todo.HabitFormation.activity;

import events.TickListener;

public final class EmojiManageRefreshCallback implements TickListener {
    public final EmojiManageActivity activity;

    public EmojiManageRefreshCallback(EmojiManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTick(final int type) {
        activity.setupFirefoxEmoji();
    }

    @Override
    public final void apply(final int type) {
        activity.setupFirefoxEmoji();
    }
}
