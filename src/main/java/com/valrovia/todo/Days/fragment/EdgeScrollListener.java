package com.valrovia.todo.Days.fragment;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import dayevent.ScrollEvent;

public final class EdgeScrollListener extends RecyclerView.OnScrollListener {

    public final DaysListFragment fragment;

    public EdgeScrollListener(DaysListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean towardStart;
        // When the layout manager scrolls horizontally, dx decides. Otherwise dy decides. A delta of 0
        // counts as toward the start.
        if (fragment.dayList.getLayoutManager().canScrollHorizontally()) {
            towardStart = dx <= 0;
        } else {
            towardStart = dy <= 0;
        }
        // Posted on every scroll callback, with no deduplication.
        EventBus.getDefault().post(new ScrollEvent(towardStart));
    }
}
