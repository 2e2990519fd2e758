package app.home;

import app.toolkit.ValueArrays;
import events.TickListener;
import androidx.core.util.Pair;

/**
 * Pushes minute ticks to every row of the habit list.
 */
public final class HabitUpdateAdapter implements TickListener {
    public final HabitHomeAdapter adapter;

    public HabitUpdateAdapter(HabitHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTick(int currentMinute) {
        // No rows, no notification; otherwise all rows get a Pair payload with code 104 and the
        // minute, while apply uses 103.
        if (!ValueArrays.isEmptyCollection(adapter.data)) {
            adapter.notifyItemRangeChanged(0, adapter.data.size(),
                    new Pair(
                            104,
                            currentMinute
                    ));
        }
    }

    @Override
    public void apply(int currentMinute) {
        if (!ValueArrays.isEmptyCollection(adapter.data)) {
            adapter.notifyItemRangeChanged(0, adapter.data.size(),
                    new Pair(
                            103,
                            currentMinute
                    ));

        }
    }
}
