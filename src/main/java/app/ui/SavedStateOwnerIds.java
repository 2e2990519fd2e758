/*
 * Exposes one integer constant, assigned once in a static initializer.
 */
package app.ui;

public final class SavedStateOwnerIds {
	public static final int view_tree_saved_state_registry_owner;

	static {
		view_tree_saved_state_registry_owner = 2131363411;
	}
}
