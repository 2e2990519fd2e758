/*
 * A long-click handler for list rows that first gets the holder's current binding adapter
 * position. If the holder has no position, it stops; otherwise it reads the element of
 * quickAdapter.b at that position, offset by a header count of zero. It returns false either way,
 * so the long click is never reported as consumed.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.listeners.h_2;

public final class LongClickListener implements View.OnLongClickListener {

    public final BaseViewHolder viewHolder;
    public final h_2 adapter;
    public final m4.a_2 provider;

    public LongClickListener(BaseViewHolder baseViewHolder, h_2 quickAdapter, m4.a_2 itemProvider) {
        this.viewHolder = baseViewHolder;
        this.adapter = quickAdapter;
        this.provider = itemProvider;
    }

    @Override
    public final boolean onLongClick(View view) {
        BaseViewHolder baseViewHolder = this.viewHolder;
        df.f_2.f(baseViewHolder, "$viewHolder");
        h_2 quickAdapter = this.adapter;
        df.f_2.f(quickAdapter, "this$0");
        m4.a_2 itemProvider = this.provider;
        df.f_2.f(itemProvider, "$provider");
        int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
        // -1 means the holder is not bound to an adapter position, so there is nothing to read.
        if (bindingAdapterPosition == -1) {
            return false;
        }
        int headerLayoutCount = 0;
        df.f_2.e(view, "v");
        // Because headerLayoutCount is zero, the list index is the adapter position itself.
        quickAdapter.b.get(bindingAdapterPosition - headerLayoutCount);
        return false;
    }
}
