package model;

import app.base.SelectRecyclerAdapter;

/**
 * One row of a choice sheet: the key the chooser's listener switches on, and the title shown.
 * The sheet selects rows by key.
 */
public final class OptionItem implements SelectRecyclerAdapter.Selectable {
    public final String key;
    /** The same value as key. */
    public final String id;
    public final String title;

    public OptionItem(String key, String title) {
        this.key = key;
        this.id = key;
        this.title = title;
    }

    @Override
    public String getId() {
        return key;
    }
}
