/*
 * Touch listener on a label row's view that starts dragging that row through the adapter's
 * ItemTouchHelper as soon as a finger goes down.
 */
package com.valrovia.todo.Schedule.activity;

import android.view.MotionEvent;
import android.view.View;

import com.valrovia.todo.Schedule.viewHolder.VH_scheduleLabel;

/**
 * 标签条目触摸事件
 *
 * @noinspection ClassCanBeRecord*/
public final class LabelTouchListener implements View.OnTouchListener {
    public final ScheduleLabelActivity.LabelAdapter adapter;
    public final VH_scheduleLabel holder;

    public LabelTouchListener(ScheduleLabelActivity.LabelAdapter adapter, VH_scheduleLabel holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The adapter's itemTouchHelper must already be set, as ActivityTask kind 1 does; if it is
        // still null, this call throws a NullPointerException.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 手指按下时交给ItemTouchHelper处理
            adapter.itemTouchHelper.startDrag(holder);
        }
        // Returning true consumes every touch event on the view, so the view gets no click or
        // long-click handling of its own.
        return true;
    }
}
