/*
 * Keeps a shared, static list of ViewBounds looked up by position. Indexes past the end return
 * null.
 */
package app.magical;

import java.util.ArrayList;

public final class PreviewItemRegistry {
    public static final ArrayList items = new ArrayList();

    public static ViewBounds getItem(int index) {
        ArrayList list = items;
        // A negative index passes this check and makes get throw.
        if (list.size() <= index) {
            return null;
        }
        return (ViewBounds) list.get(index);
    }
}
