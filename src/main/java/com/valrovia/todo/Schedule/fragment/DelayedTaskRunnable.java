package com.valrovia.todo.Schedule.fragment;

/**
 * Runs a delayed drawer job picked by kind; kind 0 closes the drawer after another screen opened.
 */
public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final ScheduleMainFragment fragment;

    public DelayedTaskRunnable(int kind, ScheduleMainFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.drawerLayout.close();
                break;
        }
    }
}
