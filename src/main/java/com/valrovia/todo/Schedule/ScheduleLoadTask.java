/*
 * Follows the same one-query-then-countDown routine as ScheduleFilterTask, with the same adapter
 * fields and latch contract, but the queryType numbers select different groups, so the same number
 * returns different rows in the two classes. The value put into resultCache follows the deadline
 * or finish condition and matches between the classes, for example 1 for finish = 0 rows due
 * before today-start and 4 for a deadline of Long.MAX_VALUE, while the label conditions attached
 * to each group differ.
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
public final class ScheduleLoadTask implements Runnable {
    /**
     * Read for scheduleKey in queryType 2 and 3 and written through resultCache in every branch.
     */
    public final ScheduleRVAdapter dataSource;
    public final int sortMode;
    /**
     * Appended to, never cleared; rows arrive in the ORDER BY sequence of the chosen query.
     */
    public final List items;
    /**
     * Released exactly once per run, only after the chosen group is fully loaded.
     */
    public final CountDownLatch doneSignal;
    public final int queryType;

    /**
     * Does no work itself; the DateUtils boundaries are taken when run executes, not at
     * construction.
     */
    public ScheduleLoadTask(ScheduleRVAdapter dataSource, int sortMode, ArrayList items, CountDownLatch doneSignal, int queryType) {
        this.queryType = queryType;
        this.dataSource = dataSource;
        this.sortMode = sortMode;
        this.items = items;
        this.doneSignal = doneSignal;
    }

    /**
     * Copies the fields into locals, selects a group by queryType, then an ordering by sortMode;
     * each case ends by adding rows, caching uuids and counting down.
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
        // queryType to resultCache value: 0, finish = 0 and due before today-start with any
        // labels, gives 1; 1, finish = 0 with deadline Long.MAX_VALUE and any labels, gives 4; 2,
        // linked to scheduleKey and due in the today window, gives 2; 3, finish = 1 and linked to
        // scheduleKey, gives 5; any other value, unlinked and due from tomorrow-start up to
        // Long.MAX_VALUE exclusive, gives 3.
        switch (queryType) {
            case 0:
                // As in every case, only 2 and 3 change the ordering; sortMode 1 and the final
                // else both sort by createTime ascending.
                if (sortMode != 1) {
                    if (sortMode == 2) {
                        // The long is joined by string concatenation, which uses Long.toString and
                        // yields plain digits with no Locale involved; a boundary of 1000 becomes
                        // deadline < 1000.
                        parents = LitePal.where("del = 0 and finish = 0 and deadline < " + DateUtils.getTodayStart().getTimeInMillis()).order("priority asc").find(Table_Schedule_Parent.class);
                    } else if (sortMode != 3) {
                        parents = LitePal.where("del = 0 and finish = 0 and deadline < " + DateUtils.getTodayStart().getTimeInMillis()).order("createTime asc").find(Table_Schedule_Parent.class);
                    } else {
                        parents = LitePal.where("del = 0 and finish = 0 and deadline < " + DateUtils.getTodayStart().getTimeInMillis()).order("deadline asc").find(Table_Schedule_Parent.class);
                    }
                } else {
                    parents = LitePal.where("del = 0 and finish = 0 and deadline < " + DateUtils.getTodayStart().getTimeInMillis()).order("createTime asc").find(Table_Schedule_Parent.class);
                }
                // With no label condition, every del = 0, finish = 0 schedule due before
                // today-start is listed here whatever its links.
                for (Table_Schedule_Parent tableParent : parents) {
                    list.add(new ScheduleParent(tableParent));
                    scheduleRVAdapter.resultCache.put(tableParent.getUuid(), 1);
                }
                countDownLatch.countDown();
                break;
            // Matches a deadline exactly equal to Long.MAX_VALUE, so no DateUtils boundary is
            // computed for this group.
            case 1:
                if (sortMode != 1) {
                    if (sortMode == 2) {
                        parents = LitePal.where("del = 0 and finish = 0 and deadline = 9223372036854775807").order("priority asc").find(Table_Schedule_Parent.class);
                    } else if (sortMode != 3) {
                        parents = LitePal.where("del = 0 and finish = 0 and deadline = 9223372036854775807").order("createTime asc").find(Table_Schedule_Parent.class);
                    } else {
                        parents = LitePal.where("del = 0 and finish = 0 and deadline = 9223372036854775807").order("deadline asc").find(Table_Schedule_Parent.class);
                    }
                } else {
                    parents = LitePal.where("del = 0 and finish = 0 and deadline = 9223372036854775807").order("createTime asc").find(Table_Schedule_Parent.class);
                }
                for (Table_Schedule_Parent tableParent : parents) {
                    list.add(new ScheduleParent(tableParent));
                    scheduleRVAdapter.resultCache.put(tableParent.getUuid(), 4);
                }
                countDownLatch.countDown();
                break;
            // Three placeholders are bound in order: scheduleKey, today-start, tomorrow-start;
            // reordering the arguments would swap the label test and the date bounds.
            case 2:
                if (sortMode != 1) {
                    if (sortMode == 2) {
                        // The link.label_uuid = ? test discards the NULL link columns a left join
                        // produces for unlinked schedules, so only schedules linked to scheduleKey
                        // remain.
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and ? <= deadline and deadline < ? order by priority asc", scheduleRVAdapter.scheduleKey, String.valueOf(DateUtils.getTodayStart().getTimeInMillis()), String.valueOf(DateUtils.getTomorrowStart().getTimeInMillis()));
                    } else if (sortMode != 3) {
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and ? <= deadline and deadline < ? order by createTime asc", scheduleRVAdapter.scheduleKey, String.valueOf(DateUtils.getTodayStart().getTimeInMillis()), String.valueOf(DateUtils.getTomorrowStart().getTimeInMillis()));
                    } else {
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and ? <= deadline and deadline < ? order by deadline asc", scheduleRVAdapter.scheduleKey, String.valueOf(DateUtils.getTodayStart().getTimeInMillis()), String.valueOf(DateUtils.getTomorrowStart().getTimeInMillis()));
                    }
                } else {
                    cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and ? <= deadline and deadline < ? order by createTime asc", scheduleRVAdapter.scheduleKey, String.valueOf(DateUtils.getTodayStart().getTimeInMillis()), String.valueOf(DateUtils.getTomorrowStart().getTimeInMillis()));
                }
                // Each row is turned into a ScheduleParent from the cursor's current position
                // before the cursor advances.
                while (cursor.moveToNext()) {
                    ScheduleParent parent = ScheduleParent.fromCursor(cursor);
                    list.add(parent);
                    scheduleRVAdapter.resultCache.put(parent.uuid, 2);
                }
                // Closed once iteration ends and before countDown releases waiting threads.
                cursor.close();
                countDownLatch.countDown();
                break;
            // finish = 1 rows linked to scheduleKey with no deadline bound; the single placeholder
            // takes only scheduleKey.
            case 3:
                if (sortMode != 1) {
                    if (sortMode == 2) {
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 1 and link.label_uuid = ? order by priority asc", scheduleRVAdapter.scheduleKey);
                    } else if (sortMode != 3) {
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 1 and link.label_uuid = ? order by createTime asc", scheduleRVAdapter.scheduleKey);
                    } else {
                        cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 1 and link.label_uuid = ? order by deadline asc", scheduleRVAdapter.scheduleKey);
                    }
                } else {
                    cursor = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 1 and link.label_uuid = ? order by createTime asc", scheduleRVAdapter.scheduleKey);
                }
                while (cursor.moveToNext()) {
                    ScheduleParent parent = ScheduleParent.fromCursor(cursor);
                    list.add(parent);
                    scheduleRVAdapter.resultCache.put(parent.uuid, 5);
                }
                cursor.close();
                countDownLatch.countDown();
                break;
            // Reached by any queryType other than 0 to 3; keeps unlinked schedules with
            // tomorrow-start <= deadline < Long.MAX_VALUE, so a deadline equal to tomorrow-start
            // is included while Long.MAX_VALUE itself is left to queryType 1.
            default:
                if (sortMode != 1) {
                    if (sortMode == 2) {
                        // Locale.ROOT keeps the formatted boundary in ASCII digits regardless of
                        // device locale, where case 0 gets the same result from concatenation.
                        cursor = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and %d <= deadline and deadline < 9223372036854775807 order by priority asc", new Object[]{Long.valueOf(DateUtils.getTomorrowStart().getTimeInMillis())}));
                    } else if (sortMode != 3) {
                        cursor = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and %d <= deadline and deadline < 9223372036854775807 order by createTime asc", new Object[]{Long.valueOf(DateUtils.getTomorrowStart().getTimeInMillis())}));
                    } else {
                        cursor = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and %d <= deadline and deadline < 9223372036854775807 order by deadline asc", new Object[]{Long.valueOf(DateUtils.getTomorrowStart().getTimeInMillis())}));
                    }
                } else {
                    cursor = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and %d <= deadline and deadline < 9223372036854775807 order by createTime asc", new Object[]{Long.valueOf(DateUtils.getTomorrowStart().getTimeInMillis())}));
                }
                while (cursor.moveToNext()) {
                    ScheduleParent parent = ScheduleParent.fromCursor(cursor);
                    list.add(parent);
                    // Cached as 3, the same value ScheduleFilterTask gives its tomorrow-onward
                    // group.
                    scheduleRVAdapter.resultCache.put(parent.uuid, 3);
                }
                cursor.close();
                countDownLatch.countDown();
                break;
        }
    }
}
