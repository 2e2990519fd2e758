/*
 * Runs one of three deferred UI jobs, picked by kind, against the object held in target. Kind 0
 * adjusts the tab strip of a SchedulePastActivity, reached through its TabSetup. Kind 1 wires the
 * label list's adapter and drag support in ScheduleLabelActivity. Any other kind searches
 * schedules for ScheduleSearchActivity and posts the result back through the activity's handler.
 * Each branch casts target without checking, so the caller must pair each kind with a target of
 * the matching type.
 */
package com.valrovia.todo.Schedule.activity;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.R;

import java.util.ArrayList;

import dispatch.TaskRunnable;
import app.toolkit.AppUtils;

/**
 * 活动的任务
 * @noinspection ClassCanBeRecord
 */
public final class ActivityTask implements Runnable {
    /**
     * Selects the branch in run; every value other than 0 and 1 goes to the search branch.
     */
    public final int kind;
    public final Object target;

    public ActivityTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                // For kind 0 the target is the TabSetup wrapper, not the activity, and the
                // activity is read from its field. The steps that follow add 12 dp of padding on
                // each side of the tab container and cut the toolbar's left margin by the same 12
                // dp, so the first tab's left edge does not move while the container gains room.
                SchedulePastActivity activity = ((SchedulePastActivity.TabSetup) this.target).activity;
                // TabLayout的标签容器是它唯一的子视图
                LinearLayout ll_tabs = (LinearLayout) activity.tabLayout.getChildAt(0);
                // 设置标签容器的左右内边距
                ll_tabs.setPadding(AppUtils.dpToPx(activity, 12.0F), 0, AppUtils.dpToPx(activity, 12.0F), 0);
                // 移动Tab标签
                ((Toolbar.LayoutParams) activity.tabLayout.getLayoutParams()).leftMargin -= AppUtils.dpToPx(activity, 12.0F);
            }
            break;
            case 1: {
                ScheduleLabelActivity activity = (ScheduleLabelActivity) this.target;
                // 标签列表
                ScheduleLabelActivity.LabelAdapter adapter = activity.adapter;
                RecyclerView labelRecycler = activity.labelRecycler;
                // A null recycler skips the adapter and drag wiring, but the empty view below is
                // still set on the adapter.
                if (labelRecycler != null) {
                    // 设置数据适配器
                    labelRecycler.setAdapter(adapter);
                    // 添加拖拽排序
                    adapter.itemTouchHelper = new ItemTouchHelper(adapter.new LabelDragCallback());
                    // The helper is stored on the adapter so that LabelTouchListener can call
                    // startDrag on it; it is created before it is attached.
                    adapter.itemTouchHelper.attachToRecyclerView(labelRecycler);
                }
                activity.adapter.setEmptyView(R.layout.empty_schedule_label);
            }
            break;
            default: {
                ScheduleSearchActivity activity = (ScheduleSearchActivity) target;
                // The search runs on whatever thread runs this task; the result goes to the handler's
                // thread through TaskRunnable kind 15.
                ArrayList filteredList = activity.adapter.searchSchedules(activity.keyword);
                // scheduleKey is set only after the search returns, and from the same keyword the
                // search used.
                activity.adapter.scheduleKey = activity.keyword;
                activity.handler.post(new TaskRunnable(15, activity, filteredList));
            }
            break;
        }
    }
}
