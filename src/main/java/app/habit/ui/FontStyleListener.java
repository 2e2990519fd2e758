/*
 * Forwards font events to the adapter as a partial refresh of every row: apply sends a CHANGE_FONT
 * pair with the new style, and onTick sends a CHANGE_DEFAULT_FONT pair. The adapter's payload
 * convert then resets each icon's typeface.
 */
package app.habit.ui;

import androidx.core.util.Pair;
import events.TickListener;
import app.toolkit.ValueArrays;

public final class FontStyleListener implements TickListener {
    public final HabitAdapter adapter;

    public FontStyleListener(HabitAdapter adapter) {this.adapter = adapter;}

    @Override
    public final void apply(int fontStyle) {
        if (!ValueArrays.isEmptyCollection(adapter.getData()))
            adapter.notifyItemRangeChanged(0, adapter.getData().size(), new Pair(HabitAdapter.CHANGE_FONT, fontStyle));
    }

    @Override
    public final void onTick(int fontStyle) {
        if (!ValueArrays.isEmptyCollection(adapter.getData()))
            adapter.notifyItemRangeChanged(0, adapter.getData().size(), new Pair(HabitAdapter.CHANGE_DEFAULT_FONT, fontStyle));
    }
}
