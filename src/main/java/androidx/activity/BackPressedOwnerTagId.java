/*
 * Holds a single int constant, an id named for a view-tree owner tag.
 */
package androidx.activity;

public final class BackPressedOwnerTagId {

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363410;
}
