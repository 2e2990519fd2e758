/*
 * Finish-state callback for TomatoFocusActivity. When the linked schedule (relation type 1) with
 * the given uuid changes and isParent is true, it posts event 0 to StatisticsEventHub.
 */
package com.valrovia.todo.Tomato.activity;

import bus.StatisticsEventHub;
import listener.ChangeListener;

public final class FocusTagChangeListener extends ChangeListener {
    public final TomatoFocusActivity activity;

    public FocusTagChangeListener(TomatoFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinishChanged(String uuid, boolean isParent) {
        TomatoFocusActivity activity = this.activity;
        if (activity.relateIdentity.first.intValue() == 1) {
            if (activity.relateIdentity.second.equals(uuid)) { //目标日程
                // Changes with isParent false are ignored, even for the linked uuid.
                if (isParent) {
                    StatisticsEventHub.getInstance().post(0, null);
                }
            }
        }
    }
}
