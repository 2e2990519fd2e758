package pool;

import java.util.Comparator;

import app.habit.Habit;

/**
 * Orders lists by kind. Kind 5: the old home's habit card, in the order its query loads them, by
 * sign period type, then by seq.
 */
public final class BoundedPool implements Comparator<Habit> {
    public final int kind;

    public BoundedPool(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Habit a, Habit b) {
        int byPeriod = Integer.compare(a.signPeriodType, b.signPeriodType);
        return byPeriod != 0 ? byPeriod : Integer.compare(a.seq, b.seq);
    }
}
