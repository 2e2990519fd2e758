/*
 * Shows the bottom app bar while the finished list scrolls up or stays put, and hides it on a
 * downward scroll; a dy of 0 counts as up.
 */
package com.valrovia.todo.Schedule.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class FinishScrollListener extends RecyclerView.OnScrollListener {
    
    public final ScheduleFinishFragment owner;
    
    public FinishScrollListener(ScheduleFinishFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) owner.bottomBar.getBehavior().slideUp(owner.bottomBar);
        else owner.bottomBar.getBehavior().slideDown(owner.bottomBar);
    }
}
