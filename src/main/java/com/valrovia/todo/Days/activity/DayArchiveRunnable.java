/*
 * Does background work for the archive screen. Mode 0 builds the archive adapter from the saved
 * keyword and posts a task to the main handler, and any other mode runs a keyword search and posts
 * the result list. Searches share activity.searchLock, so at most one runs at a time and
 * overlapping requests are dropped rather than queued. The constructor captures the search field
 * text, so it must run where that view may be read.
 */
package com.valrovia.todo.Days.activity;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import com.valrovia.todo.Days.adapter.ArchiveAdapter;

import task.PostedTask;

public final class DayArchiveRunnable implements Runnable {
    /**
     * 0 builds the adapter; every other value searches.
     */
    public final int mode;
    public final DayArchiveActivity activity;
    // Search text read on the creating (main) thread, so the background search never touches the view
    private final String typedKeyword;

    public DayArchiveRunnable(DayArchiveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.typedKeyword = mode == 0 ? null : activity.searchInput.getText().toString().trim();
    }

    @Override
    public final void run() {
        DayArchiveActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.archiveAdapter = new ArchiveAdapter(activity.searchKeyword);
                activity.handler.post(new DayActivityTask(activity, 0));
                return;
            default:
                ReentrantLock searchLock = activity.searchLock;
                // Skip the search while another one is still running
                if (searchLock.tryLock()) {
                    try {
                        // The keyword is saved on the activity before searching, so a later mode-0
                        // run builds its adapter with it.
                        String keyword = activity.searchKeyword = typedKeyword;
                        ArrayList list = ArchiveAdapter.searchArchived(keyword);
                        activity.handler.post(new PostedTask(9, activity, list));
                        return;
                    } finally {
                        // Unlocking in finally frees the lock even if the search throws; on
                        // success the result task is already queued by then.
                        searchLock.unlock();
                    }
                } else {
                    return;
                }
        }
    }
}
