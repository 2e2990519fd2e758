/*
 * Starts an archive search when Enter is pressed in the search field while it holds non-blank
 * text.
 */
package com.valrovia.todo.Days.activity;

import android.view.KeyEvent;
import android.view.View;

public final class DayArchiveKeyListener implements View.OnKeyListener {
    public final DayArchiveActivity activity;

    public DayArchiveKeyListener(DayArchiveActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        DayArchiveActivity activity = this.activity;
        // Only key-down of Enter (66, action 0) with non-blank text goes on; false is returned on
        // every path, so the key event still reaches the view's own handling.
        if (keyCode != 66 || event.getAction() != 0 || activity.searchInput.getText().toString().trim().isEmpty()) {
            return false;
        }
        new Thread(new DayArchiveRunnable(activity, 1)).start();
        return false;
    }
}
