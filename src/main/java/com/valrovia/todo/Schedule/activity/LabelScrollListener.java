/*
 * Ties the add button's visibility to the vertical scroll delta of the label list.
 */
package com.valrovia.todo.Schedule.activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 标签滑动事件
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleLabelActivity*/
public final class LabelScrollListener extends RecyclerView.OnScrollListener {
    public final ScheduleLabelActivity activity;

    public LabelScrollListener(ScheduleLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 向上滑动或未滑动时显示添加按钮，向下滑动时隐藏
        if (dy <= 0) {
            // RecyclerView also calls onScrolled with a dy of 0 after a layout pass with no
            // scroll, so the button stays visible then.
            activity.addButton.show();
        } else {
            activity.addButton.hide();
        }
    }
}
