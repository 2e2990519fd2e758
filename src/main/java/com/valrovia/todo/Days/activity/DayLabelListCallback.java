/*
 * Keeps DayLabelActivity's label list in step with label changes: an update replaces the matching
 * entry, a delete removes it and an add appends it.
 */
package com.valrovia.todo.Days.activity;

import app.day.listener.DayLabelListener;
import app.day.DayLabel;

public final class DayLabelListCallback extends DayLabelListener {
    public final DayLabelActivity.DayLabelAdapter adapter;

    public DayLabelListCallback(DayLabelActivity.DayLabelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onUpdate(DayLabel changedLabel) {
        // The label is found with indexOf, so matching follows DayLabel's equals, and a label not
        // in the list is ignored.
        int index = adapter.getData().indexOf(changedLabel);
        if (index >= 0) {
            adapter.getData().set(index, changedLabel);
            adapter.activity.labelAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public final void onDelete(DayLabel removedLabel) {
        int index = adapter.getData().indexOf(removedLabel);
        if (index >= 0)
            adapter.activity.labelAdapter.removeAt(index);
    }

    @Override
    public final void onAdd(DayLabel addedLabel) {
        // New labels go to the end of the list.
        adapter.activity.labelAdapter.addData(addedLabel);
    }
}
