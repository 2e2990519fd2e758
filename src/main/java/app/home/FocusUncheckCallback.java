/*
 * Unchecks one item's focus chip when run, as the counterpart of FocusCheckCallback. It finds the
 * holder by layout position rather than adapter position, and it does nothing when no holder is
 * found, leaving the chip to be set from isSelected when it is next bound.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Home.oldHome.viewHolder.VH_Focus_Home;

import app.base.SelectableAdapter;

public final class FocusUncheckCallback implements SelectableAdapter.UnselectCallback {
    public final FocusHomeAdapter adapter;
    public final SelectableAdapter.Selectable item;

    public FocusUncheckCallback(final FocusHomeAdapter adapter, final SelectableAdapter.Selectable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void run() {
        final int i = adapter.getData().indexOf(item);
        final RecyclerView.ViewHolder viewHolder = adapter.getRecyclerView().findViewHolderForLayoutPosition(i);
        if (viewHolder != null) {
            final VH_Focus_Home viewHolder1 = (VH_Focus_Home) viewHolder;
            viewHolder1.chip_focus.setChecked(false);
        }
    }
}
