/*
 * Builds the long-press menu for day records from the contextmenu_day_record layout and connects
 * its edit and delete items to the action-0 listeners.
 */
package com.valrovia.todo.Days.activity;

import android.view.ContextMenu;
import android.view.View;

import com.valrovia.todo.R;

public final class DayRecordContextMenuCreator implements View.OnCreateContextMenuListener {
    public final DayRecordActivity activity;

    public DayRecordContextMenuCreator(DayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        DayRecordActivity activity = this.activity;
        activity.getMenuInflater().inflate(R.menu.contextmenu_day_record, menu);
        // Each menu creation gets fresh listeners holding this menuInfo, so edit and delete act on
        // the record that was long-pressed.
        menu.findItem(R.id.item_dayRecord_edit).setOnMenuItemClickListener(new DayContextMenuItemListener(0, activity, menuInfo));
        menu.findItem(R.id.item_dayRecord_delete).setOnMenuItemClickListener(new DayContextDeleteListener(0, activity, menuInfo));
    }
}
