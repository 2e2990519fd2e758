/*
 * Re-checks one item's focus chip when run; CheckChangeListener passes it to unselect. It looks up
 * the item's adapter position and acts only if a view holder is bound there; otherwise the chip
 * takes its state from isSelected the next time it is bound.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Home.oldHome.viewHolder.VH_Focus_Home;

import app.base.SelectableAdapter;

public final class FocusCheckCallback implements SelectableAdapter.SelectCallback {
    public final FocusHomeAdapter adapter;
    public final SelectableAdapter.Selectable item;

    public FocusCheckCallback(final FocusHomeAdapter adapter, final SelectableAdapter.Selectable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void run() {
        final int i = adapter.getData().indexOf(item);
        final RecyclerView.ViewHolder viewHolder = adapter.getRecyclerView().findViewHolderForAdapterPosition(i);
        if (viewHolder != null) {
            final VH_Focus_Home viewHolder1 = (VH_Focus_Home) viewHolder;
            viewHolder1.chip_focus.setChecked(true);
        }
    }
}
