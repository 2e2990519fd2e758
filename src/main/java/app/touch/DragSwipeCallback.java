/*
 * Decides which list rows may be dragged or swiped, and applies the results to the list held
 * behind dragListener. The four view types in isFixedItem are excluded everywhere: they get no
 * movement flags, no state tags and no data changes. A drag step moves the dragged element to the
 * target index by adjacent swaps and reports the move. A swipe removal takes the element out of
 * the list. The tags that n sets when a row enters drag or swipe state are cleared again in a.
 */
package app.touch;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import c4.a_2;

import app.listeners.l_2;

import java.util.Collections;
import java.util.List;

/**
 * 拖动和滑动事件监听
 */
public final class DragSwipeCallback extends m_2.d_2 {

    public final float moveThreshold;
    public final float swipeThreshold;
    public final int dragFlags;
    public final int swipeFlags;
    // 拖动和滑动事件的被动监听器
    public final l4.a_2 dragListener;

    /**
     * 创建一个滑动或拖动事件监听，监听后的处理交给dragListener处理
     */
    public DragSwipeCallback(l4.a_2 dragListener) {
        // These values are fixed: c returns 0.1 and e returns 0.7, and the two flag values are
        // passed to i in d for movable rows.
        moveThreshold = 0.1F;
        swipeThreshold = 0.7F;
        dragFlags = 15;
        swipeFlags = 32;

        this.dragListener = dragListener;
    }

    // 这些视图类型为固定项，不能拖动或滑动
    public static boolean isFixedItem(final RecyclerView.ViewHolder item) {
        // Only these four view types count as fixed. Any other type, including a newly added one,
        // stays movable unless it is listed here.
        int type = item.getItemViewType();
        return type == 268435729 ||
                type == 268436002 ||
                type == 268436275 ||
                type == 268436821;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.a(recyclerView, viewHolder);
        // 固定项直接不执行
        if (isFixedItem(viewHolder))
            return;
        // getTag returns null when no tag was set, so the null test keeps the Boolean cast from
        // unboxing null. Only a tag that is true is set back to false.
        if (viewHolder.itemView.getTag(a_2.BaseQuickAdapter_dragging_support) != null && (Boolean) viewHolder.itemView.getTag(a_2.BaseQuickAdapter_dragging_support))
            viewHolder.itemView.setTag(a_2.BaseQuickAdapter_dragging_support, false);

        if (viewHolder.itemView.getTag(a_2.BaseQuickAdapter_swiping_support) != null && (Boolean) viewHolder.itemView.getTag(a_2.BaseQuickAdapter_swiping_support))
            viewHolder.itemView.setTag(a_2.BaseQuickAdapter_swiping_support, false);

    }

    @Override
    public float c() {
        return this.moveThreshold;
    }

    @Override
    public int d(RecyclerView.ViewHolder viewHolder) {
        // Fixed rows get i(0, 0), so they report no movement flags.
        return !isFixedItem(viewHolder)
                ? m_2.d_2.i(this.dragFlags, this.swipeFlags) :
                m_2.d_2.i(0, 0);
    }

    @Override
    public float e() {
        return this.swipeThreshold;
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    public void k(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, int actionState) {
        View itemView = viewHolder.itemView;

        // 滑动状态
        if (actionState == 1) {
            if (!isFixedItem(viewHolder)) {
                itemView = viewHolder.itemView;
                c.save();
                // The clip follows the swipe direction. With left 0 and dX 120, it clips x from 0
                // to 120 and translates to 0. With right 500 and dX -120, it clips 380 to 500 and
                // translates to 380.
                if (dX > 0.0F) {
                    c.clipRect((float) itemView.getLeft(), (float) itemView.getTop(), (float) itemView.getLeft() + dX, (float) itemView.getBottom());
                    c.translate((float) itemView.getLeft(), (float) itemView.getTop());
                } else {
                    c.clipRect((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                    c.translate((float) itemView.getRight() + dX, (float) itemView.getTop());

                }
                // restore undoes the clip and the translate, leaving the canvas as it was before
                // save.
                c.restore();

            }
        }
    }

    @Override
    public boolean l(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // A row can only be moved onto a row of the same view type, so moves never cross between
        // types.
        return current.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void m(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.m(recyclerView, source, fromPos, target, toPos, x, y);
        // Without a dragListener, only the superclass call runs and the data is not touched.
        if (dragListener != null) {
            int from = dragListener.a(source);
            int to = dragListener.a(target);
            l_2 adapter = dragListener.a;
            // Both indexes must lie inside adapter.b; if either is out of range, nothing moves and
            // no notification is sent.
            if (from >= 0 && from < adapter.b.size() && to >= 0 && to < adapter.b.size()) {
                List data = adapter.b;
                // Adjacent swaps move the dragged element to its new index. From 1 to 3, [A,B,C,D]
                // becomes [A,C,D,B]; from 3 to 1, it becomes [A,D,B,C].
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(data, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(data, i, i - 1);
                    }
                }
                // The notification uses the holders' adapter positions, while the swaps use the
                // indexes returned by dragListener.a.
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            }
        }
    }

    @Override
    public void n(RecyclerView.ViewHolder viewHolder, int actionState) {
        // actionState 2 tags the row as dragging and 1 tags it as swiping; fixed rows and other
        // states get no tag.
        if (actionState == 2 && !isFixedItem(viewHolder)) {
            viewHolder.itemView.setTag(a_2.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == 1 && !isFixedItem(viewHolder)) {
            viewHolder.itemView.setTag(a_2.BaseQuickAdapter_swiping_support, true);
        }

    }

    @Override
    public void o(RecyclerView.ViewHolder viewHolder) {
        // For a movable row with a listener and an in-range index, the element is removed from
        // adapter.b and the removal is reported at the holder's adapter position. Otherwise
        // nothing changes.
        if (!isFixedItem(viewHolder)) {
            if (dragListener != null) {
                int position = dragListener.a(viewHolder);
                l_2 adapter = dragListener.a;
                if (position >= 0 && position < adapter.b.size()) {
                    adapter.b.remove(position);
                    adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                }
            }
        }
    }
}
