/*
 * Calls activity.setupTwitterEmoji on both TickListener events, onTick and apply, and ignores the
 * type, so any event repeats the same setup.
 */
package com.valrovia.todo.HabitFormation.activity;

import events.TickListener;

public final class EmojiManageSyncCallback implements TickListener {
    public final EmojiManageActivity activity;

    public EmojiManageSyncCallback(EmojiManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTick(final int type) {
        activity.setupTwitterEmoji();
    }

    @Override
    public final void apply(final int type) {
        activity.setupTwitterEmoji();
    }

}
