/*
 * Relays emoji font events to every row of the archive adapter as a partial update. apply sends
 * the payload pair (101, id) and onEmojiChanged sends (102, id); the adapter's payload convert
 * turns these into loading that font or resetting to the default typeface. When the list is empty,
 * no notification is sent.
 */
package com.valrovia.todo.HabitFormation.adapter;

import androidx.core.util.Pair;

import com.valrovia.todo.HabitFormation.manager.listener.EmojiOnchangeListener;
import com.valrovia.todo.Util.ArrayUtils;

class HabitArchiveRVAdapter$2 implements EmojiOnchangeListener {
    public final HabitArchiveRVAdapter adapter;

    @Override
    public final void apply(int emojiTypefaceId) {
        if (!ArrayUtils.isEmpty(this.adapter.getData())) {
            this.adapter.notifyItemRangeChanged(0, this.adapter.getData().size(), new Pair(101, emojiTypefaceId));
        }
    }

    @Override
    public final void onEmojiChanged(int emojiTypefaceId) {
        if (!ArrayUtils.isEmpty(this.adapter.getData())) {
            this.adapter.notifyItemRangeChanged(0, this.adapter.getData().size(), new Pair(102, emojiTypefaceId));
        }
    }

    public HabitArchiveRVAdapter$2(HabitArchiveRVAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
