package dragging;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

/**
 * Drag listener of the add dialog's subtask list. Dragging is switched off there, so a drag
 * never starts and nothing needs doing when one would.
 */
public final class ItemDragListener implements OnItemDragListener {
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
    }
}
