/*
 * Handles a click in the unit dropdown popup of the add-habit screen by copying the chosen entry
 * into both the unit edit field and the unit label, then closing the popup.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final HabitAddActivity activity;
    public final List items;
    public final androidx.appcompat.widget.ListPopupWindow popup;

    public DropdownItemClickListener(HabitAddActivity activity, ArrayList items, androidx.appcompat.widget.ListPopupWindow popup) {
        this.activity = activity;
        this.items = items;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last entry works as a clear option. It empties both fields only when the current
        // text is one of the listed entries, so a unit the user typed by hand is kept.
        if (position == items.size() - 1) {
            if (items.contains(activity.unitEdit.getText().toString())) {
                activity.unitEdit.setText("");
                activity.unitView.setText("");
            }
        } else if (!activity.unitEdit.getText().toString().equals(items.get(position))) {
            activity.unitEdit.setText((CharSequence) items.get(position));
            activity.unitView.setText((CharSequence) items.get(position));
        }
        // Reached on every branch, so the popup closes even when nothing changed.
        popup.dismiss();
    }
}
