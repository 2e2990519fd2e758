package com.valrovia.todo.Days.fragment;

import androidx.recyclerview.widget.RecyclerView;

import dayevent.DayEventBus;
import dayevent.ScrollEvent;

public final class EdgeScrollListener extends RecyclerView.OnScrollListener {

    public final DaysListFragment fragment;

    public EdgeScrollListener(DaysListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean towardStart;
        // When the layout manager's h() is true, dx decides. Otherwise dy decides. A delta of 0
        // counts as toward the start.
        if (fragment.dayList.getLayoutManager().h()) {
            towardStart = dx <= 0;
        } else {
            towardStart = dy <= 0;
        }
        // Posted on every scroll callback, with no deduplication.
        DayEventBus.getInstance().post(new ScrollEvent(towardStart));
    }
}
