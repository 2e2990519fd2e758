/*
 * Runnable that sets the given view to GONE when run, so it no longer takes layout space.
 */
package app.speeddial;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final View view;

    public HideViewRunnable(View view) {
        this.view = view;
    }

    public void run() {
        this.view.setVisibility(View.GONE);
    }
}
