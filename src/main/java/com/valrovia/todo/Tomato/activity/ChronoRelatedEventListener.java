/*
 * Runs when the user changes what TomatoChronoActivity's timer is linked to. It stores the new
 * type and uuid in relateInfo and sets the relate button to the linked schedule's or habit's
 * content, or to the default label. If that schedule or habit no longer exists, relateInfo falls
 * back to (0, null). If the count-up timer is running, the current time segment is closed and a
 * new one of the same primary type is opened, so time is split per relation.
 */
package com.valrovia.todo.Tomato.activity;

import callback.RelatedEventCallback;
import app.habit.Habit;
import schedule.ScheduleParent;
import androidx.core.util.Pair;

public final class ChronoRelatedEventListener extends RelatedEventCallback {
    public final TomatoChronoActivity activity;

    public ChronoRelatedEventListener(TomatoChronoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRelateChanged(int type, String uuid) {
        // This is stored before the lookup, and a missing record overwrites it below. A type
        // outside 0 to 2 is kept but leaves the button text unchanged.
        Pair relateInfo = new Pair<>(type, uuid);

        TomatoChronoActivity activity = this.activity;
        activity.relateInfo = relateInfo;

        if (type == 0) {
            activity.relateButton.setText("关联事件");
        } else if (type == 1) {
            ScheduleParent parent = ScheduleParent.findByUuid(uuid);
            if (parent == null) { //如果日程被删除，则重置关联内容
                activity.relateInfo = new Pair<>(0, null);
            }
            activity.relateButton.setText(parent != null ? parent.content : "关联事件");
        } else if (type == 2) {
            Habit habit = Habit.findByUuid(uuid);
            if (habit == null) { //如果习惯被删除，则重置关联内容
                activity.relateInfo = new Pair<>(0, null);
            }
            activity.relateButton.setText(habit != null ? habit.content : "关联事件");
        }

        // 修改关联事件时，如果计时器已开始，则分段计时
        if (activity.countUpTimer != null && activity.countUpTimer.running) {
            // The split needs a timer that is both created and running; a paused but running timer
            // still splits.
            activity.splitLastTimeSpent(); // 先记录前一段计时
            // The new segment reuses the primary type of the last entry, read after
            // splitLastTimeSpent, so timeSpentList must not be empty here.
            activity.addTimeSpent(activity.timeSpentList.get(activity.timeSpentList.size() - 1).getPrimaryType()); // 再记录下一段计时
        }
    }
}
