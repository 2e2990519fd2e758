/*
 * Keeps the finished list's check-all box in step with item selection: a new selection ticks it
 * only once every item is selected, and any deselection clears it.
 */
package com.valrovia.todo.Schedule.fragment;

import com.valrovia.todo.Schedule.ParentSelectRVAdapter;

public final class FinishSelectionListener implements ParentSelectRVAdapter.SelectionListener {
    
    public final ScheduleFinishFragment owner;
    
    public FinishSelectionListener(ScheduleFinishFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onItemSelected() {
        owner.checkAll.setChecked(owner.adapter.isAllSelected());
    }
    
    @Override
    public final void onItemDeselected() {
        owner.checkAll.setChecked(false);
    }
}
