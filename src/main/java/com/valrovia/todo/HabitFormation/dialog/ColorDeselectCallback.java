/*
 * Clears the selected look of one color item when the selection adapter unselects it. It finds the
 * item's position in the dialog's color adapter, then asks the dialog's color list for the view
 * holder bound at that position.
 */
package com.valrovia.todo.HabitFormation.dialog;

import com.valrovia.todo.HabitFormation.viewHolder.VH_Color;

import app.base.SelectableAdapter;
import app.habit.ui.ColorAdapter;

/**
 * 反选回调
 */
public final class ColorDeselectCallback implements SelectableAdapter.UnselectCallback {

    /**
     * Dialog whose color adapter and color list are read each time run is called.
     */
    public final HabitIconDialog dialog;

    // 要反选的项
    public final ColorAdapter.ColorItem item;

    public ColorDeselectCallback(HabitIconDialog dialog, ColorAdapter.ColorItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void run() {
        // indexOf uses the items' equals, so an item not in the data gives -1. No view holder is
        // found for -1, and nothing changes.
        int position = dialog.colorAdapter.getData().indexOf(item);
        VH_Color vh = (VH_Color) dialog.colorRecycler.findViewHolderForAdapterPosition(position);
        // Null when the row is scrolled off screen or not laid out yet, so only rows on screen are
        // touched.
        if (vh != null) {
            vh.tv_selectColor.setSelected(false);
        }
    }
}
