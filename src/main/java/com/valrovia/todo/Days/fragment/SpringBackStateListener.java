package com.valrovia.todo.Days.fragment;

import com.valrovia.todo.CustomView.SpringBackLaytout.SpringBackCallback;

public final class SpringBackStateListener implements SpringBackCallback {
    public final DaysListFragment fragment;

    public SpringBackStateListener(DaysListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(int state, int springBackMode, boolean isTrigger) {
        DaysListFragment f = fragment;
        if (f.springBackLayout.getOriginScrollOrientation() == 2 &&
                state == 2 &&
                springBackMode == 0 &&
                f.springBackLayout.getScrollY() == 0 && isTrigger) {
            f.springBackLayout.setSpringBackMode(2);
        } else {
            f.springBackLayout.setSpringBackMode(3);
        }
    }

    @Override
    public final void onReleased() {

    }
}
