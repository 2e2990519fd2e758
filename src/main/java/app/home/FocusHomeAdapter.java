/*
 * Shows Selectable items as chips labelled with the item id followed by ":00", so an id of 9 reads
 * 9:00, while SelectableAdapter keeps track of which items are selected.
 */
package app.home;

import com.valrovia.todo.Home.oldHome.viewHolder.VH_Focus_Home;
import com.valrovia.todo.R;

import app.base.SelectableAdapter;

public final class FocusHomeAdapter extends SelectableAdapter<SelectableAdapter.Selectable, VH_Focus_Home> {
    public FocusHomeAdapter() {
        super(R.layout.item_focus_home);
    }

    @Override
    public final void convert(final VH_Focus_Home baseViewHolder, final Selectable o) {
        final VH_Focus_Home holder = (VH_Focus_Home) baseViewHolder;
        final Selectable item = (Selectable) o;
        holder.chip_focus.setText(String.format("%s:00", item.getId()));

        // checkbox切换监听
        holder.chip_focus.setOnCheckedChangeListener(new CheckChangeListener(this, item, holder, 0));
        // chip选中状态
        holder.chip_focus.setChecked(isSelected(item));
    }
}
