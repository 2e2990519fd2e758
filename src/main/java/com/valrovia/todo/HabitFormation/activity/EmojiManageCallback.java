/*
 * Runs activity.setupGoogleEmoji on both TickListener events, onTick and apply, and ignores the
 * type argument, so either event repeats the same setup.
 */
package com.valrovia.todo.HabitFormation.activity;

import events.TickListener;

public final class EmojiManageCallback implements TickListener {
    public final EmojiManageActivity activity;

    public EmojiManageCallback(EmojiManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTick(final int type) {
        activity.setupGoogleEmoji();
    }

    @Override
    public final void apply(final int type) {
        activity.setupGoogleEmoji();
    }
}
