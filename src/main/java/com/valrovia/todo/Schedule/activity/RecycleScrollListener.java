/*
 * Slides the recycle bin's bottom app bar up when its list scrolls up or not at all, and down when
 * it scrolls down, through the bar's behavior.
 */
package com.valrovia.todo.Schedule.activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleRecycleActivity*/
public final class RecycleScrollListener extends RecyclerView.OnScrollListener {
    public final ScheduleRecycleActivity activity;


    public RecycleScrollListener(ScheduleRecycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 根据滑动方向切换底栏的显示状态
        if (dy <= 0) {
            // In the Material behavior, slideUp brings the bar into view and slideDown moves it
            // off screen; a dy of 0 from a layout pass keeps the bar shown.
            activity.bottomAppBar.getBehavior().slideUp(activity.bottomAppBar);
        } else {
            activity.bottomAppBar.getBehavior().slideDown(activity.bottomAppBar);
        }
    }
}
