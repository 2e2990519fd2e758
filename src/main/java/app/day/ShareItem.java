package app.day;

import app.base.SelectRecyclerAdapter;

/**
 * One share style of a day: its selection id, its title and the page type that shows it.
 */
public final class ShareItem implements SelectRecyclerAdapter.Selectable {
    public final String id;
    public final String title;
    public final int type;

    public ShareItem(String id, String title, int type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
