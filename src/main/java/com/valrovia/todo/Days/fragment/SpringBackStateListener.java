/*
 * Keeps the days list's spring-back mode in step with its scroll state, choosing mode 2 or 3 each
 * time the layout reports a state change.
 */
package com.valrovia.todo.Days.fragment;

import com.valrovia.todo.CustomView.SpringBackLaytout.SpringBackCallback;

public final class SpringBackStateListener implements SpringBackCallback {
    public final DaysListFragment fragment;

    public SpringBackStateListener(DaysListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(int oldState, int newState, boolean finished) {
        DaysListFragment f = fragment;
        // A vertical list that has sprung back to rest leaves its top to pull-to-refresh again.
        if (f.springBackLayout.getOriginScrollOrientation() == 2 &&
                oldState == 2 &&
                newState == 0 &&
                f.springBackLayout.getScrollY() == 0 && finished) {
            f.springBackLayout.setSpringBackMode(2);
        } else {
            // Every other case, including a layout whose original orientation is not 2, sets mode
            // 3.
            f.springBackLayout.setSpringBackMode(3);
        }
    }

    @Override
    public final void onReleased() {

    }
}
