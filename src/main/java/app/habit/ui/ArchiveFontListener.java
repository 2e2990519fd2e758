/*
 * Turns font-bus events into partial rebinds of every row in FinishedHabitAdapter. Each rebind
 * carries a Pair payload whose first value picks the action: 101 applies the emoji font identified
 * by the second value, and 102 resets the icon to the default face.
 */
package app.habit.ui;

import events.TickListener;
import app.toolkit.ValueArrays;
import androidx.core.util.Pair;

/**
 * 字体事件监听器，此处接收、处理具体操作
 */
public final class ArchiveFontListener implements TickListener {
    public final FinishedHabitAdapter adapter;

    public ArchiveFontListener(FinishedHabitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTick(int tick) {
        // 将所有项的图标恢复为默认字体
        if (!ValueArrays.isEmptyCollection(adapter.getData())) {
            // An empty list is skipped, so a zero-length range is never notified.
            adapter.notifyItemRangeChanged(0, adapter.getData().size(), new Pair(102, tick));
        }
    }

    @Override
    public void apply(int start) {
        // 以指定字体刷新所有项的图标
        if (!ValueArrays.isEmptyCollection(adapter.getData())) {
            adapter.notifyItemRangeChanged(0, adapter.getData().size(), new Pair(101, start));
        }
    }
}
