/*
 * Forwards emoji font events to the adapter as one range change covering all of b. The payload is
 * a Pair of the payload code and the where value, so l restyles only the icons. Nothing is sent
 * when ArrayUtils.isEmpty reports b empty.
 */
package com.valrovia.todo.Home.adapter;

import androidx.core.util.Pair;

import com.valrovia.todo.HabitFormation.manager.listener.EmojiOnchangeListener;
import com.valrovia.todo.Util.ArrayUtils;

/*
    位置： 类 HabitRVAdapter_Home 中的构造器
*/
class HabitRVAdapter_Home$4 implements EmojiOnchangeListener {
    public final HabitRVAdapter_Home adapter;

    public HabitRVAdapter_Home$4(HabitRVAdapter_Home adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onEmojiChanged(int where) {
        if (!ArrayUtils.isEmpty(adapter.b)) {
            adapter.notifyItemRangeChanged(0, adapter.b.size(), new Pair<>(HabitRVAdapter_Home.PAYLOAD_ON_FONT_SELECTED, where));
        }
    }

    @Override
    public void apply(int where) {
        if (!ArrayUtils.isEmpty(adapter.b)) {
            adapter.notifyItemRangeChanged(0, adapter.b.size(), new Pair<>(HabitRVAdapter_Home.PAYLOAD_APPLY_FONT, where));
        }
    }
};
