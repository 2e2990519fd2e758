package model;

/**
 * One row of a choice sheet: the key the chooser's listener switches on, and the title shown.
 */
public final class OptionItem {
    public final String key;
    /** The same value as key. */
    public final String id;
    public final String title;

    public OptionItem(String key, String title) {
        this.key = key;
        this.id = key;
        this.title = title;
    }
}
