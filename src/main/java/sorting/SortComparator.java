package sorting;

import java.util.Comparator;

import app.day.Day;
import app.home.DayHomeAdapter;

/**
 * Orders lists by kind. Kind 1: the old home's day card, relative to the adapter's createTime
 * (start of today), as the days list orders them: today first, pinned before unpinned, upcoming days
 * by nearest date, then past days by most recent.
 */
public final class SortComparator implements Comparator<Day> {
    public final int kind;
    public final Object owner;

    public SortComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int compare(Day day1, Day day2) {
        long reference = ((DayHomeAdapter) owner).createTime;
        long d1 = day1.computeDate.getTimeInMillis() - reference;
        long d2 = day2.computeDate.getTimeInMillis() - reference;
        if (d1 == 0 && d2 != 0) {
            return -1;
        } else if (d2 == 0 && d1 != 0) {
            return 1;
        } else if (day1.top != day2.top) {
            return day1.top ? -1 : 1;
        } else if (d1 > 0 && d2 > 0) {
            return Long.signum(d1 - d2);
        }
        // Both past: the more recent first; one past and one upcoming: the upcoming first.
        return Long.signum(d2 - d1);
    }
}
