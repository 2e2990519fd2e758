/*
 * Selection bookkeeping for a list adapter with per-item one-shot callbacks. select() keeps a
 * single item, running and clearing every stored unselect callback of the item it drops, then runs
 * any select callback waiting for the new id. unselect() refuses to clear the last selected item,
 * and otherwise stores a callback to run on that id's next select. SelectionListeners hear each
 * change.
 */
package app.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SelectableAdapter<T extends SelectableAdapter.Selectable, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {
    public interface Selectable {
        String getId();
    }

    public interface SelectCallback {
        void run();
    }

    public interface UnselectCallback {
        void run();
    }

    public final HashMap<String, Selectable> selectedItems = new HashMap<>();
    public final HashMap<String, SelectCallback> selectCallbacks = new HashMap<>();
    public final HashMap<String, UnselectCallback> unselectCallbacks = new HashMap<>();

    public final boolean singleSelect = true;
    public final boolean keepLastSelected = true;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void select(@NonNull Selectable item, @Nullable UnselectCallback unselectCallback) {
        if (isSelected(item)) return;
        if (singleSelect) {
            // Copied before clear() so listeners iterate the old items while the map already reads
            // as empty.
            var previousItems = new ArrayList<>(selectedItems.values());
            selectedItems.clear();
            for (Selectable previous : previousItems) {
                for (SelectionListener listener : listeners) listener.onUnselected(previous);
            }

            // A null callback is stored for items selected without one, and those entries are
            // skipped here.
            for (var value : unselectCallbacks.values()) if (value != null) value.run();
            unselectCallbacks.clear();
        }

        selectedItems.put(item.getId(), item);
        for (SelectionListener listener : listeners) listener.onSelected(item);

        // remove() takes the select callback out before it runs, so each one fires at most once.
        SelectCallback remove = selectCallbacks.remove(item.getId());
        if (remove != null) remove.run();

        unselectCallbacks.put(item.getId(), unselectCallback);
    }

    public final boolean unselect(@NonNull T item, @Nullable SelectCallback callback) {
        // Example: with only A selected, unselect(A) returns false and changes nothing, while
        // unselect(B) for an unselected B proceeds, still notifying listeners and storing its
        // callback.
        if (selectedItems.size() == 1 && selectedItems.containsValue(item) && keepLastSelected) {
            return false;
        } else {
            selectedItems.remove(item.getId());

            for (var selectionListener : listeners) selectionListener.onUnselected(item);

            UnselectCallback remove = unselectCallbacks.remove(item.getId());
            if (remove != null) remove.run();

            selectCallbacks.put(item.getId(), callback);

            return true;
        }
    }

    public final boolean isSelected(Selectable item) {
        return selectedItems.keySet().contains(item.getId());
    }

    public interface SelectionListener<T extends Selectable> {
        void onSelected(T item);

        void onUnselected(T item);
    }

    public final HashSet<SelectionListener<T>> listeners = new HashSet<>();

    public SelectableAdapter(int layoutResId) {
        super(layoutResId, null);
    }
}
