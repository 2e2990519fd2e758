/*
 * Reacts to updates of the list's own label by running a loading step on a new thread; updates to
 * other labels are ignored.
 */
package com.valrovia.todo.Days.fragment;

import app.day.DayLabel;
import app.day.listener.DayLabelListener;

public final class LabelChangeSubscriber extends DayLabelListener {

    public final DaysListFragment fragment;

    public LabelChangeSubscriber(DaysListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpdate(DayLabel label) {
        DaysListFragment f = fragment;
        // labelUuid is non-empty here, because DaysListFragment registers this subscriber only in
        // that case.
        if (label.uuid.equals(f.labelUuid)) {
            new Thread(new androidx.appcompat.widget.LoadingStepRunnable(19, this)).start();
        }
    }
}
