package sort;

import java.util.Comparator;

import schedule.ScheduleParent;

/**
 * Orders to-dos for the schedule widget's list (kind 7) and its configure screen's preview
 * (kind 2), and the old home's to-do card (kind 8), the same way: earliest deadline first, those without a deadline last, then by
 * priority (1 before 3); ties keep their order.
 */
public final class ScheduleComparator implements Comparator<ScheduleParent> {
    public final int kind;

    public ScheduleComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ScheduleParent a, ScheduleParent b) {
        long deadlineA = a.deadline == null ? Long.MAX_VALUE : a.deadline.getTime();
        long deadlineB = b.deadline == null ? Long.MAX_VALUE : b.deadline.getTime();
        if (deadlineA != deadlineB) {
            return Long.compare(deadlineA, deadlineB);
        }
        return Integer.compare(a.priority, b.priority);
    }
}
