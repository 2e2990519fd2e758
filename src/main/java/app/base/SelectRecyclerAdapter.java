/*
 * Adapter that tracks one selected item by id and redraws only the affected rows. select() records
 * the item in selectedItems and tells each SelectionListener about the item it drops and the item
 * it picks. It posts partial updates with payload 102 for the old row and 101 for the new one, and
 * convert() turns those payloads into the onItemUnselected and onItemSelected hooks.
 */
package app.base;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SelectRecyclerAdapter<T extends SelectRecyclerAdapter.Selectable, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {
    /**
     * Always true, so select() drops every earlier selection before adding the new one.
     */
    public final boolean singleSelect = true;

    public interface Selectable {
        String getId();
    }

    /**
     * Keyed by getId(), so two items with equal ids count as the same selection.
     */
    public final HashMap<String, T> selectedItems = new HashMap<>();

    public interface SelectionListener<T extends Selectable> {
        void onUnselected(T item);

        void onSelected(T item);
    }

    public final HashSet<SelectionListener<T>> listeners = new HashSet<>();

    public SelectRecyclerAdapter() {
        super(R.layout.item_tomato_whitenoise, null);
    }

    public SelectRecyclerAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void onItemSelected(VH holder, T item) {
    }

    public void onItemUnselected(VH holder, T item) {
    }

    @Nullable
    public final T findItemById(@NonNull String selectId) {
        // Linear scan of the adapter data that returns the first id match, or null; it logs each
        // comparison.
        for (T item : getData()) {
            Log.i("SelectRVAdapterX", "getSelectItemBySelectId: " + item.getId() + "   " + selectId);
            if (item.getId().equals(selectId)) {
                return item;
            }
        }

        return null;
    }

    @Override
    public void convert(@NonNull VH holder, T item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        for (Object obj : payloads) {
            // Payloads are handled one by one in list order, so a bind carrying both 101 and 102
            // calls both hooks.
            if (obj instanceof Integer && (Integer) obj == 101) {
                this.onItemSelected(holder, item);
            } else if (obj instanceof Integer && (Integer) obj == 102) {
                this.onItemUnselected(holder, item);
            }
        }
    }

    public final boolean isSelected(Selectable item) {
        return selectedItems.keySet().contains(item.getId());
    }

    @SuppressWarnings("unchecked")
    public final void select(Selectable item) {
        // Selecting the item already selected is a no-op: no listener call and no redraw.
        if (isSelected(item)) return;
        if (singleSelect) {
            Iterator<T> iterator = selectedItems.values().iterator();
            while (iterator.hasNext()) {
                T selectedItem = iterator.next();
                // Listeners hear onUnselected before the map is cleared, so they still see the old
                // item as selected.
                for (var listener : listeners) listener.onUnselected(selectedItem);
                notifyItemChanged(getData().indexOf(selectedItem), 102);
            }

            selectedItems.clear();
        }

        selectedItems.put(item.getId(), (T) item);
        for (var listener : listeners) listener.onSelected((T) item);

        notifyItemChanged(getData().indexOf(item), 101);
    }
}
