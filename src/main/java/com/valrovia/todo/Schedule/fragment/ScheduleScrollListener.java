/*
 * Shows the add button while the schedule list scrolls up or stays put, and hides it while it
 * scrolls down; a dy of 0 counts as up.
 */
package com.valrovia.todo.Schedule.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class ScheduleScrollListener extends RecyclerView.OnScrollListener {
    
    public final ScheduleDisplayFragment owner;
    
    public ScheduleScrollListener(ScheduleDisplayFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) owner.addButton.show();
        else owner.addButton.hide();
    }
}
