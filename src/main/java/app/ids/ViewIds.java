/*
 * Holds one integer view id, assigned once in a static initializer.
 */
package app.ids;

public final class ViewIds {

    public static final int view_tree_lifecycle_owner;

    static {
        int id = 2131363409;
        view_tree_lifecycle_owner = id;
    }
}
