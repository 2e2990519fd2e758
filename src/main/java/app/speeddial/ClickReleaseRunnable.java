/*
 * Runnable that releases a view's pressed state and then fires its click.
 */
package app.speeddial;

import android.view.View;

public final class ClickReleaseRunnable implements Runnable {
    public final View view;

    public ClickReleaseRunnable(View view) {
        this.view = view;
    }

    public void run() {
        // Clearing the pressed state first leaves the view unpressed when its click handler runs.
        this.view.setPressed(false);
        this.view.performClick();
    }
}
