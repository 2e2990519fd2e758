/*
 * Reacts to a label being removed for one Days_display_Fragment. When the removed label's uuid
 * equals the fragment's labelUuid, a DelayedRefreshRunnable built with this listener and 1 runs on
 * a new thread. A removed label with a different uuid is ignored.
 */
package com.valrovia.todo.Days.fragment;

import androidx.annotation.NonNull;

import com.valrovia.todo.Days.entity.Day_Label;
import com.valrovia.todo.Days.manager.listener.DayLabelOnChangeListener;

class LabelListener extends DayLabelOnChangeListener {
    public final Days_display_Fragment fragment;
    public LabelListener(Days_display_Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLabelRemoved(@NonNull Day_Label label) {
        if (label.uuid.equals(fragment.labelUuid)) new Thread(new DelayedRefreshRunnable(this, 1)).start();
    }
}
