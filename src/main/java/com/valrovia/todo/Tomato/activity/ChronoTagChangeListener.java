/*
 * Finish-state callback for TomatoChronoActivity. When the linked schedule (relation type 1) with
 * the given uuid changes and isParent is true, it posts event 0 to StatisticsEventHub.
 */
package com.valrovia.todo.Tomato.activity;

import bus.StatisticsEventHub;
import listener.ChangeListener;

public final class ChronoTagChangeListener extends ChangeListener {
    public final TomatoChronoActivity activity;

    public ChronoTagChangeListener(TomatoChronoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinishChanged(String uuid, boolean isParent) {
        TomatoChronoActivity activity1 = this.activity;
        if (activity1.relateInfo.first.intValue() == 1) {
            if (activity1.relateInfo.second.equals(uuid)) { //目标日程
                // Changes with isParent false are ignored, even for the linked uuid.
                if (isParent) {
                    StatisticsEventHub.getInstance().post(0, null);
                }
            }
        }
    }
}
