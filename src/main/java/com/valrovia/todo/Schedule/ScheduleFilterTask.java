/*
 * Runs one database read on whichever thread executes it, taking the label key from the adapter
 * and writing rows into the caller's list and uuids into the adapter's resultCache. Rows with del
 * = 0 and finish = 0 are split by deadline against the today-start and tomorrow-start values from
 * DateUtils, finish = 1 rows form their own group, and label links narrow three groups: one keeps
 * only schedules linked to scheduleKey, two keep only schedules with no link at all. countDown is
 * the last step of every branch, so a thread awaiting the latch sees the list fully filled.
 */
package com.valrovia.todo.Schedule;

import android.database.Cursor;

import dates.DateUtils;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

import schedule.ScheduleParent;

/**
 * Loads one group of schedules (chosen by queryType) into items, sorted by sortMode
 * (2 = priority, 3 = deadline, otherwise creation time), records the group of each
 * uuid in the adapter's resultCache and then counts down the latch.
 */
public final class ScheduleFilterTask implements Runnable {
    /**
     * Supplies scheduleKey for the label query and receives one resultCache entry per returned
     * row.
     */
    public final ScheduleRVAdapter dataSource;
    public final int sortMode;
    /**
     * Rows are appended in query order and the list is never cleared here, so anything already in
     * it stays in front.
     */
    public final List items;
    /**
     * Counted down once per run, after the last row is added and any cursor is closed.
     */
    public final CountDownLatch doneSignal;
    public final int queryType;

    /**
     * Only stores its arguments; the day boundaries are read when run executes, not when the task
     * is built.
     */
    public ScheduleFilterTask(ScheduleRVAdapter dataSource, int sortMode, ArrayList items, CountDownLatch doneSignal, int queryType) {
        this.queryType = queryType;
        this.dataSource = dataSource;
        this.sortMode = sortMode;
        this.items = items;
        this.doneSignal = doneSignal;
    }

    /**
     * Picks one group by queryType, then one ORDER BY by sortMode; within a case the four sort
     * branches share the same WHERE clause and differ only in ordering.
     */
    @Override
    public final void run() {
        List<Table_Schedule_Parent> parents;
        Cursor cursor;
        int queryType = this.queryType;
        List list = this.items;
        CountDownLatch countDownLatch = this.doneSignal;
        int sortMode = this.sortMode;
        ScheduleRVAdapter scheduleRVAdapter = this.dataSource;
        // queryType to resultCache value: 0, finish = 0 and due in the today window with any
        // labels, gives 2; 1, finish = 1, gives 5; 2, linked to scheduleKey and due from
        // tomorrow-start up to Long.MAX_VALUE exclusive, gives 3; 3, unlinked and due before
        // today-start, gives 1; any other value, unlinked with deadline exactly Long.MAX_VALUE,
        // gives 4.
        switch (queryType) {
            case 0:
                // sortMode 1 and the final else issue the same createTime query, so for example 0,
                // 1 and 5 all give identical order; only 2 and 3 differ.
                if (sortMode != 1) {
                    if (sortMode == 2) {
                        // Half-open window: a deadline equal to the tomorrow-start value is left
                        // out here and belongs to queryType 2 instead, provided the schedule is
                        // linked to scheduleKey.
                        parents = LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and %d <= deadline and deadline < %d", new Object[]{Long.valueOf(DateUtils.getTodayStart().getTimeInMillis()), Long.valueOf(DateUtils.getTomorrowStart().getTimeInMillis())})).order("priority asc").find(Table_Schedule_Parent.class);
                    } else if (sortMode != 3) {
                        // Locale.ROOT keeps the %d output in ASCII digits, so the generated SQL
                        // parses whatever the device locale is.
                        parents = LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and %d <= deadline and deadline < %d", new Object[]{Long.valueOf(DateUtils.getTodayStart().getTimeInMillis()), Long.valueOf(DateUtils.getTomorrowStart().getTimeInMillis())})).order("createTime asc").find(Table_Schedule_Parent.class);
                    } else {
                        parents = LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and %d <= deadline and deadline < %d", new Object[]{Long.valueOf(DateUtils.getTodayStart().getTimeInMillis()), Long.valueOf(DateUtils.getTomorrowStart().getTimeInMillis())})).order("deadline asc").find(Table_Schedule_Parent.class);
                    }
                } else {
                    parents = LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and %d <= deadline and deadline < %d", new Object[]{Long.valueOf(DateUtils.getTodayStart().getTimeInMillis()), Long.valueOf(DateUtils.getTomorrowStart().getTimeInMillis())})).order("createTime asc").find(Table_Schedule_Parent.class);
                }
                // Each table row is wrapped into a ScheduleParent so items holds the same element
                // type the cursor branches build with fromCursor.
                for (Table_Schedule_Parent tableParent : parents) {
                    list.add(new ScheduleParent(tableParent));
                    scheduleRVAdapter.resultCache.put(tableParent.getUuid(), 2);
                }
                countDownLatch.countDown();
                break;
            // finish = 1 rows come back with no deadline bound and no label condition.
            case 1:
                if (sortMode != 1) {
                    if (sortMode == 2) {
                        parents = LitePal.where("del = 0 and finish = 1").order("priority asc").find(Table_Schedule_Parent.class);
                    } else if (sortMode != 3) {
                        parents = LitePal.where("del = 0 and finish = 1").order("createTime asc").find(Table_Schedule_Parent.class);
                    } else {
                        parents = LitePal.where("del = 0 and finish = 1").order("deadline asc").find(Table_Schedule_Parent.class);
                    }
                } else {
                    parents = LitePal.where("del = 0 and finish = 1").order("createTime asc").find(Table_Schedule_Parent.class);
                }
                for (Table_Schedule_Parent tableParent : parents) {
                    list.add(new ScheduleParent(tableParent));
                    scheduleRVAdapter.resultCache.put(tableParent.getUuid(), 5);
                }
                countDownLatch.countDown();
                break;
            // Label key and tomorrow-start are bound as ? parameters in that order, matching their
            // positions in the SQL; the upper bound Long.MAX_VALUE is exclusive, so rows whose
            // deadline equals it fall outside this group.
            case 2:
                if (sortMode != 1) {
                    if (sortMode == 2) {
                        // Although written as a left join, the test link.label_uuid = ? rejects
                        // the NULL link columns of unmatched rows, so only schedules with a link
                        // to scheduleKey are returned, one row per matching link.
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and ? <= deadline and deadline < 9223372036854775807 order by priority asc", scheduleRVAdapter.scheduleKey, String.valueOf(DateUtils.getTomorrowStart().getTimeInMillis()));
                    } else if (sortMode != 3) {
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and ? <= deadline and deadline < 9223372036854775807 order by createTime asc", scheduleRVAdapter.scheduleKey, String.valueOf(DateUtils.getTomorrowStart().getTimeInMillis()));
                    } else {
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and ? <= deadline and deadline < 9223372036854775807 order by deadline asc", scheduleRVAdapter.scheduleKey, String.valueOf(DateUtils.getTomorrowStart().getTimeInMillis()));
                    }
                } else {
                    cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and ? <= deadline and deadline < 9223372036854775807 order by createTime asc", scheduleRVAdapter.scheduleKey, String.valueOf(DateUtils.getTomorrowStart().getTimeInMillis()));
                }
                // fromCursor reads the row under the cursor, so rows are converted in the ORDER BY
                // sequence chosen above.
                while (cursor.moveToNext()) {
                    ScheduleParent parent = ScheduleParent.fromCursor(cursor);
                    list.add(parent);
                    scheduleRVAdapter.resultCache.put(parent.uuid, 3);
                }
                // Closed after the last row and before the latch is released.
                cursor.close();
                countDownLatch.countDown();
                break;
            // The left join with link.schedule_uuid is null keeps only schedules having no label
            // link; with deadline below today-start, an unlinked schedule due 1 ms before that
            // value lands here, while one due exactly at it does not.
            case 3:
                if (sortMode != 1) {
                    if (sortMode == 2) {
                        cursor = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and deadline < %d order by priority asc", new Object[]{Long.valueOf(DateUtils.getTodayStart().getTimeInMillis())}));
                    } else if (sortMode != 3) {
                        cursor = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and deadline < %d order by createTime asc", new Object[]{Long.valueOf(DateUtils.getTodayStart().getTimeInMillis())}));
                    } else {
                        cursor = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and deadline < %d order by deadline asc", new Object[]{Long.valueOf(DateUtils.getTodayStart().getTimeInMillis())}));
                    }
                } else {
                    cursor = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and deadline < %d order by createTime asc", new Object[]{Long.valueOf(DateUtils.getTodayStart().getTimeInMillis())}));
                }
                while (cursor.moveToNext()) {
                    ScheduleParent parent = ScheduleParent.fromCursor(cursor);
                    list.add(parent);
                    scheduleRVAdapter.resultCache.put(parent.uuid, 1);
                }
                cursor.close();
                countDownLatch.countDown();
                break;
            // Any queryType outside 0 to 3, negative values included, reaches this branch, which
            // matches unlinked finish = 0 rows whose deadline is exactly Long.MAX_VALUE.
            default:
                if (sortMode != 1) {
                    if (sortMode == 2) {
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and deadline = 9223372036854775807 order by priority asc");
                    } else if (sortMode != 3) {
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and deadline = 9223372036854775807 order by createTime asc");
                    } else {
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and deadline = 9223372036854775807 order by deadline asc");
                    }
                } else {
                    cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and deadline = 9223372036854775807 order by createTime asc");
                }
                while (cursor.moveToNext()) {
                    ScheduleParent parent = ScheduleParent.fromCursor(cursor);
                    list.add(parent);
                    scheduleRVAdapter.resultCache.put(parent.uuid, 4);
                }
                cursor.close();
                countDownLatch.countDown();
                break;
        }
    }
}
