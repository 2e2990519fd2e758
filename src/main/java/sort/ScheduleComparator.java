package sort;

import java.util.Comparator;

import schedule.ScheduleParent;

/**
<<<<<<< HEAD
 * Orders to-dos for the schedule widget's list (kind 7) and its configure screen's preview
 * (kind 2), the same way: earliest deadline first, those without a deadline last, then by
 * priority (1 before 3); ties keep their order.
=======
 * Orders to-dos by deadline, earliest first, with to-dos without a date last; equal deadlines
 * keep the older to-do first. Kind 7, the schedule widget's list, is the only kind in use.
>>>>>>> schedule
 */
public final class ScheduleComparator implements Comparator<ScheduleParent> {
    public final int kind;

    public ScheduleComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ScheduleParent a, ScheduleParent b) {
<<<<<<< HEAD
        long deadlineA = a.deadline == null ? Long.MAX_VALUE : a.deadline.getTime();
        long deadlineB = b.deadline == null ? Long.MAX_VALUE : b.deadline.getTime();
        if (deadlineA != deadlineB) {
            return Long.compare(deadlineA, deadlineB);
        }
        return Integer.compare(a.priority, b.priority);
=======
        long da = a.deadline == null ? Long.MAX_VALUE : a.deadline.getTime();
        long db = b.deadline == null ? Long.MAX_VALUE : b.deadline.getTime();
        if (da != db) return Long.compare(da, db);
        return Long.compare(parse(a.createTime), parse(b.createTime));
    }

    private static long parse(String createTime) {
        try {
            return Long.parseLong(createTime);
        } catch (NumberFormatException e) {
            return 0L;
        }
>>>>>>> schedule
    }
}
