/*
 * Counterpart of DeselectTask: turns on the selection marker of the row at a fixed adapter
 * position. Mode 0 means ColorAdapter with VH_Color, and any other mode means EmojiAdapter with
 * VH_Emoji.
 */
package app.habit.ui;

import com.valrovia.todo.HabitFormation.viewHolder.VH_Color;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Emoji;

import app.base.SelectableAdapter;

public final class SelectTask implements SelectableAdapter.SelectCallback {
    public final int mode;
    public final SelectableAdapter adapter;
    public final int position;

    public SelectTask(SelectableAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                VH_Color holder_color = (VH_Color) ((ColorAdapter) adapter).getRecyclerView().findViewHolderForAdapterPosition(position);
                // A position that isn't laid out has no holder, so nothing is drawn now; the next
                // bind reads the state from isSelected instead.
                if (holder_color != null)
                    holder_color.tv_selectColor.setSelected(true);
            }
            default -> {
                VH_Emoji holder_emoji = (VH_Emoji) ((EmojiAdapter) adapter).getRecyclerView().findViewHolderForAdapterPosition(position);
                if (holder_emoji != null)
                    holder_emoji.tv_selectColor.setSelected(true);
            }
        }
    }
}
