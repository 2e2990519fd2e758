/*
 * Turns a long press on a RecyclerView row into a call to the attached LongClickCallback. The call
 * passes the view, the row's adapter position, and the adapter and FastItem stored as tags on the
 * row's itemView. It returns false, leaving the press unconsumed, when the adapter tag is missing
 * or of another type, when the position is -1, or when no FastItem tag is found.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.fastadapter.FastAdapterTags;
import app.fastadapter.FastItem;
import app.fastadapter.listeners.ClickAttachment;
import app.fastadapter.listeners.LongClickCallback;
import app.util.Preconditions;

import tc.b_2;

public final class FastItemLongClickListener implements View.OnLongClickListener {
    public FastItemLongClickListener(RecyclerView.ViewHolder viewHolder, Object attachedTo) {
        this.viewHolder = viewHolder;
        this.attachedTo = attachedTo;
    }

    @Override
    public final boolean onLongClick(View view) {
        ClickAttachment thisAttachToView = (ClickAttachment) this.attachedTo;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        Preconditions.checkNotNullParameter(viewHolder, "$viewHolder");
        Preconditions.checkNotNullParameter(thisAttachToView, "$this_attachToView");
        Object tag = viewHolder.itemView.getTag(FastAdapterTags.fastadapter_item_adapter);
        b_2 fastadapter = tag instanceof b_2 ? (b_2) tag : null;
        if (fastadapter != null) {
            int vp = viewHolder.getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION; in that case the press is not handled.
            if (vp != -1) {
                View vi = viewHolder.itemView;
                tag = vi == null ? null : vi.getTag(FastAdapterTags.fastadapter_item);
                FastItem item = tag instanceof FastItem ? (FastItem) tag : null;
                if (item != null) {
                    LongClickCallback clickCallback = (LongClickCallback) thisAttachToView;
                    Preconditions.checkNotNullExpressionValue(view, "v");
                    return clickCallback.onItemLongClick(view, vp, fastadapter, item);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Must implement both ClickAttachment and LongClickCallback, since onLongClick casts it to
     * each.
     */
    public final Object attachedTo;

    public final RecyclerView.ViewHolder viewHolder;
}
