/*
 * A single-choice list adapter. Set as its own item click listener, it selects the tapped row
 * through the base class's select. The app's OnSelectChangeListener is wrapped into the base
 * class's typed SelectionListener, so callers get untyped SelectItem callbacks.
 */
package com.valrovia.todo.Base;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.base.SelectRecyclerAdapter;

/**
 * The older pickers' single-choice adapter: app.base.SelectRecyclerAdapter, selecting the tapped
 * item when set as its own item click listener, with one OnSelectChangeListener.
 */
public abstract class SelectRVAdapter<T extends SelectRVAdapter.SelectItem, VH extends BaseViewHolder>
        extends SelectRecyclerAdapter<T, VH> implements OnItemClickListener {

    public interface SelectItem extends SelectRecyclerAdapter.Selectable {
    }

    public interface OnSelectChangeListener {
        void onItemSelected(SelectItem item);

        void onItemUnselected(SelectItem item);
    }

    public SelectRVAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    /** Replaces the listener set before; null removes it. */
    public final void setOnSelectChangeListener(OnSelectChangeListener listener) {
        // Clearing first keeps at most one listener added through this method.
        listeners.clear();
        if (listener == null) return;
        listeners.add(new SelectionListener<T>() {
            @Override
            public void onUnselected(T item) {
                listener.onItemUnselected(item);
            }

            @Override
            public void onSelected(T item) {
                listener.onItemSelected(item);
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position indexes getData() directly, so it must match the adapter's current data.
        select(getData().get(position));
    }
}
