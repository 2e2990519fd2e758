package comparator;

import java.util.Comparator;

import model.CommonFocusItem;

/**
 * List orders picked by kind. Kind 6: common focus durations by minutes, the "+" cell (no minutes)
 * last.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 6) return 0;
        Integer x = ((CommonFocusItem) a).minutes;
        Integer y = ((CommonFocusItem) b).minutes;
        if (x == null || y == null) return x == null ? (y == null ? 0 : 1) : -1;
        return Integer.compare(x, y);
    }
}
