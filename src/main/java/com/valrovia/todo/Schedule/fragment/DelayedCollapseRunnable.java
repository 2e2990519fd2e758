/*
 * When run, closes the drawerLayout of the given ScheduleMainFragment. DrawerItemClickListener
 * posts it 100 ms after starting an activity. Both switch branches do the same, so mode changes
 * nothing.
 */
package com.valrovia.todo.Schedule.fragment;

public final class DelayedCollapseRunnable implements Runnable {
    public final int mode;
    public final ScheduleMainFragment fragment;

    public DelayedCollapseRunnable(ScheduleMainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                fragment.drawerLayout.close();
                return;
            default:
                fragment.drawerLayout.close();
                return;
        }
    }
}
