// Replacement written for this build: the OneUI design library is not served here.
// Own code, from what the app calls; not the library's source.
package de.dlyt.yanndroid.oneui.menu;

/** An item of a OneUI toolbar's menu: the platform menu item it stands for. */
public class MenuItem {
    private final android.view.MenuItem item;

    public MenuItem(android.view.MenuItem item) {
        this.item = item;
    }

    public int getItemId() {
        return item.getItemId();
    }

    public CharSequence getTitle() {
        return item.getTitle();
    }
}
