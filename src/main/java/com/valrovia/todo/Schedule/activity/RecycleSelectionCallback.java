/*
 * Keeps the recycle bin's select-all box in step with item selection.
 */
package com.valrovia.todo.Schedule.activity;

import com.valrovia.todo.Schedule.ParentSelectRVAdapter;

/**
 * 选择监听者
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleRecycleActivity */
public final class RecycleSelectionCallback implements ParentSelectRVAdapter.SelectionListener {
    public final ScheduleRecycleActivity activity;

    public RecycleSelectionCallback(ScheduleRecycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected() {
        // Selecting an item checks the box only when every item is selected.
        activity.checkAll.setChecked(activity.adapter.isAllSelected());
    }

    @Override
    public void onItemDeselected() {
        activity.checkAll.setChecked(false);
    }
}
