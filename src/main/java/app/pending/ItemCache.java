/*
 * Process-wide static store of MediaItem objects, with a second archive list and a listener slot.
 * clear and getItems lock on the class, while size and firstText read the list without locking.
 */
package app.pending;

import java.util.ArrayList;

import app.media.LocalMediaFolder;
import app.media.MediaItem;

public final class ItemCache {
    public static final ArrayList<MediaItem> items = new ArrayList();
    public static final ArrayList<MediaItem> archive = new ArrayList();
    public static LocalMediaFolder listener;

    public static synchronized void clear() {
        if (items.size() > 0) {
            items.clear();
        }
    }

    public static int size() {
        return items.size();
    }

    public static synchronized ArrayList<MediaItem> getItems() {
        // Returns the live list itself, so changes by callers alter the shared cache.
        return items;
    }

    public static String firstText() {
        // Falls back to the empty string when there are no items.
        String txt = items.size() > 0 ? items.get(0).text : "";
        return txt;
    }
}
