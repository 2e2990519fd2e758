/*
 * Applies a choice from a ListPopupWindow of unit options to the habit editor and keeps
 * activity.unitInput and unitLabel in step. The popup is dismissed after every click, whichever
 * entry was picked.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public final class HabitEditItemClickListener implements AdapterView.OnItemClickListener {
    public final HabitEditActivity activity;
    public final List options;
    public final androidx.appcompat.widget.ListPopupWindow popup;

    public HabitEditItemClickListener(HabitEditActivity activity, ArrayList options, androidx.appcompat.widget.ListPopupWindow popup) {
        this.activity = activity;
        this.options = options;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
        // the last entry clears the name instead of selecting a preset
        if (position == options.size() - 1) {
            // Text is cleared only when the current input is one of the listed options. With
            // options [cups, km, clear], an input of "km" is cleared, but a typed "laps" is kept.
            if (options.contains(activity.unitInput.getText().toString())) {
                activity.unitInput.setText("");
                activity.unitLabel.setText("");
            }
        } else {
            // Both views are rewritten only when the input differs, so picking the option already
            // shown makes no setText calls.
            if (!activity.unitInput.getText().toString().equals(options.get(position))) {
                activity.unitInput.setText((CharSequence) options.get(position));
                activity.unitLabel.setText((CharSequence) options.get(position));
            }
        }
        popup.dismiss();
    }
}
