package app.click;

import android.view.MenuItem;

/**
 * A menu item's action: a click runs run() and counts as handled.
 */
public abstract class ClickAction implements MenuItem.OnMenuItemClickListener {

    public abstract void run();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        run();
        return true;
    }
}
