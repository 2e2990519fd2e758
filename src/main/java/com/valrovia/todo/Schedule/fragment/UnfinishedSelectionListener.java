/*
 * Keeps the overdue list's check-all box in step with selection: a new selection ticks it only
 * when every item is selected, and any deselection clears it.
 */
package com.valrovia.todo.Schedule.fragment;

import com.valrovia.todo.Schedule.ParentSelectRVAdapter;

public final class UnfinishedSelectionListener implements ParentSelectRVAdapter.SelectionListener {
    
    public final ScheduleUnfinishFragment owner;
    
    public UnfinishedSelectionListener(ScheduleUnfinishFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onItemSelected() {
        owner.checkAll.setChecked(owner.scheduleController.isAllSelected());
    }
    
    @Override
    public final void onItemDeselected() {
        owner.checkAll.setChecked(false);
    }
}
