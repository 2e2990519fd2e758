/*
 * Holds a position so a single-row change notice on a DayRecordChangeListener's adapter can be
 * handed to a queue or thread and run later.
 */
package com.valrovia.todo.Days.adapter;

public final class ItemChangedRunnable implements Runnable {
    public final DayRecordChangeListener listener;
    public final int position;

    public ItemChangedRunnable(DayRecordChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.adapter.notifyItemChanged(position);
    }
}
