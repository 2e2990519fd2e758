package com.valrovia.todo.Days.activity;

import callback.DayLabelListener;
import app.day.DayLabel;

public final class DayLabelListCallback extends DayLabelListener {
    public final DayLabelActivity.DayLabelAdapter adapter;

    public DayLabelListCallback(DayLabelActivity.DayLabelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLabelChanged(DayLabel changedLabel) {
        // Lookup depends on DayLabel equality; a label not in the list is ignored.
        int index = adapter.b.indexOf(changedLabel);
        if (index >= 0) {
            adapter.b.set(index, changedLabel);
            adapter.activity.labelListAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public final void onLabelRemoved(DayLabel removedLabel) {
        int index = adapter.b.indexOf(removedLabel);
        if (index >= 0)
            adapter.activity.labelListAdapter.z(index);
    }

    @Override
    public final void onLabelAdded(DayLabel addedLabel) {
        // Appended without any duplicate check.
        adapter.activity.labelListAdapter.g(addedLabel);
    }
}
