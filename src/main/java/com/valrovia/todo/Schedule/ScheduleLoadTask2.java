/*
 * Loads one slice of a grouped list from the database, chosen by queryType, and counts latch down
 * once the slice is stored. Types 0 to 4 fill a list of schedule parents for a ScheduleRVAdapter
 * and record each uuid's group status in its resultCache. The statuses are 3 for deadlines from
 * tomorrow on, 1 for overdue parents linked to the scheduleKey label, 4 for linked parents with no
 * deadline, 2 for unlabeled parents due today and 5 for unlabeled finished ones. Any other type
 * loads pinned, unarchived days for a DayAdapter. mode picks the sort column for schedules and the
 * day_type filter for days.
 */
package com.valrovia.todo.Schedule;

import android.database.Cursor;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.Days.adapter.DayAdapter;

import app.day.Day;
import schedule.ScheduleParent;
import dates.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

public final class ScheduleLoadTask2 implements Runnable {
    public final int queryType;
    /**
     * Cast to ScheduleRVAdapter for queryType 0 to 4 and to DayAdapter otherwise, so the caller
     * must pass the matching adapter.
     */
    public final BaseProviderMultiAdapter target;
    /**
     * For schedule types, 1 orders by createTime, 2 by priority, 3 by deadline and any other value
     * by createTime; for days, 0 means all day types and any other value is bound as day_type.
     */
    public final int mode;
    /**
     * For types 0 to 4 this is a List<ScheduleParent> that rows are appended to; otherwise it is a
     * List<Day>[] whose slot 0 receives a new list.
     */
    public final Object payload;
    /**
     * Counted down once per completed run, after results and resultCache have been written.
     */
    public final CountDownLatch latch;

    public ScheduleLoadTask2(BaseProviderMultiAdapter target, int mode, Object payload, CountDownLatch latch, int queryType) {
        this.queryType = queryType;
        this.target = target;
        this.mode = mode;
        this.payload = payload;
        this.latch = latch;
    }

    @Override
    public void run() {
        switch (queryType) {
            case 0: {
                // In branches 0 to 4 target must be a ScheduleRVAdapter and payload a mutable List
                // of ScheduleParent, or the casts throw.
                ScheduleRVAdapter adapter = (ScheduleRVAdapter) target;
                List<ScheduleParent> scheduleParents = (List<ScheduleParent>) payload;
                //加载父待办
                for (Table_Schedule_Parent scheduleParent :
                        switch (mode) {
                            // Rows run from the start of tomorrow up to but not including
                            // Long.MAX_VALUE, which leaves out no-deadline rows; if tomorrow
                            // starts at U, a deadline of exactly U is included and U-1 is not.
                            // Unlike types 1 to 4, no label filter is applied here.
                            case 1 -> LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and %d <= deadline and deadline < 9223372036854775807",
                                            DateUtils.getTomorrowStart().getTimeInMillis())).order("createTime asc")
                                    .find(Table_Schedule_Parent.class);
                            case 2 -> LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and %d <= deadline and deadline < 9223372036854775807",
                                            DateUtils.getTomorrowStart().getTimeInMillis())).order("priority asc")
                                    .find(Table_Schedule_Parent.class);
                            case 3 -> LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and %d <= deadline and deadline < 9223372036854775807",
                                            DateUtils.getTomorrowStart().getTimeInMillis())).order("deadline asc")
                                    .find(Table_Schedule_Parent.class);
                            default -> LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and %d <= deadline and deadline < 9223372036854775807",
                                            DateUtils.getTomorrowStart().getTimeInMillis())).order("createTime asc")
                                    .find(Table_Schedule_Parent.class);
                        }
                ) {
                    scheduleParents.add(new ScheduleParent(scheduleParent));
                    // Status 3 is cached per uuid; ScheduleChangeListener later uses the cached
                    // status as the groupMap key to find this parent's group.
                    adapter.resultCache.put(scheduleParent.getUuid(), 3);
                }
                // Counting down only after the loop means a thread waiting on latch finds the list
                // complete.
                latch.countDown();
                break;
            }
            case 1: {
                ScheduleRVAdapter adapter = (ScheduleRVAdapter) target;
                List<ScheduleParent> scheduleParents2 = (List<ScheduleParent>) payload;
                //加载父待办
                Cursor cursor2;
                switch (mode) {
                    // The left join combined with link.label_uuid = ? keeps only parents linked to
                    // the label whose uuid is scheduleKey, since unlinked parents get a null
                    // label_uuid and fail the equality. Today's start is bound as text, so every
                    // deadline before today counts as overdue, including yesterday's.
                    case 1 -> cursor2 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and deadline < ? order by createTime asc",
                            adapter.scheduleKey,
                            String.valueOf(DateUtils.getTodayStart().getTimeInMillis()));
                    case 2 -> cursor2 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and deadline < ? order by priority asc",
                            adapter.scheduleKey,
                            String.valueOf(DateUtils.getTodayStart().getTimeInMillis()));
                    case 3 -> cursor2 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and deadline < ? order by deadline asc",
                            adapter.scheduleKey,
                            String.valueOf(DateUtils.getTodayStart().getTimeInMillis()));
                    default -> cursor2 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and deadline < ? order by createTime asc",
                            adapter.scheduleKey,
                            String.valueOf(DateUtils.getTodayStart().getTimeInMillis()));
                }

                // Rows are built straight from the cursor with ScheduleParent.fromCursor, and the
                // cursor is closed once the last row is read.
                while (cursor2.moveToNext()) {
                    ScheduleParent scheduleParent = ScheduleParent.fromCursor(cursor2);
                    scheduleParents2.add(scheduleParent);
                    // Status 1 matches the code OverdueSearchTask stores for overdue search hits.
                    adapter.resultCache.put(scheduleParent.uuid, 1);
                }
                cursor2.close();
                latch.countDown();
                break;
            }
            case 2: {
                ScheduleRVAdapter adapter = (ScheduleRVAdapter) target;
                List<ScheduleParent> scheduleParents3 = (List<ScheduleParent>) payload;
                //加载父待办
                Cursor cursor3;
                switch (mode) {
                    // Uses the same label join as type 1, restricted to deadline equal to
                    // Long.MAX_VALUE, the value type 0 excludes and OverdueSearchTask treats as no
                    // deadline.
                    case 1 -> cursor3 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and deadline = 9223372036854775807 order by createTime asc",
                            adapter.scheduleKey);
                    case 2 -> cursor3 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and deadline = 9223372036854775807 order by priority asc",
                            adapter.scheduleKey);
                    case 3 -> cursor3 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and deadline = 9223372036854775807 order by deadline asc",
                            adapter.scheduleKey);
                    default -> cursor3 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ? and deadline = 9223372036854775807 order by createTime asc",
                            adapter.scheduleKey);
                }

                while (cursor3.moveToNext()) {
                    ScheduleParent scheduleParent = ScheduleParent.fromCursor(cursor3);
                    scheduleParents3.add(scheduleParent);
                    // Status 4, as OverdueSearchTask uses for no-deadline hits.
                    adapter.resultCache.put(scheduleParent.uuid, 4);
                }
                cursor3.close();
                latch.countDown();
                break;
            }
            case 3: {
                ScheduleRVAdapter adapter = (ScheduleRVAdapter) target;
                List<ScheduleParent> scheduleParents4 = (List<ScheduleParent>) payload;
                //加载父待办
                Cursor cursor4;
                switch (mode) {
                    // link.schedule_uuid is null keeps only parents with no label link. The window
                    // runs from today's start inclusive to tomorrow's start exclusive, so with
                    // today at T and tomorrow at U, a deadline of T is loaded here and U belongs
                    // to type 0. Locale.ROOT keeps the formatted numbers in plain ASCII digits.
                    case 1 ->
                            cursor4 = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and %d <= deadline and deadline < %d order by createTime asc",
                                    DateUtils.getTodayStart().getTimeInMillis(), DateUtils.getTomorrowStart().getTimeInMillis()));
                    case 2 ->
                            cursor4 = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and %d <= deadline and deadline < %d order by priority asc",
                                    DateUtils.getTodayStart().getTimeInMillis(), DateUtils.getTomorrowStart().getTimeInMillis()));
                    case 3 ->
                            cursor4 = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and %d <= deadline and deadline < %d order by deadline asc",
                                    DateUtils.getTodayStart().getTimeInMillis(), DateUtils.getTomorrowStart().getTimeInMillis()));
                    default ->
                            cursor4 = LitePal.findBySQL(String.format(Locale.ROOT, "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 0 and %d <= deadline and deadline < %d order by createTime asc",
                                    DateUtils.getTodayStart().getTimeInMillis(), DateUtils.getTomorrowStart().getTimeInMillis()));
                }

                while (cursor4.moveToNext()) {
                    ScheduleParent scheduleParent = ScheduleParent.fromCursor(cursor4);
                    scheduleParents4.add(scheduleParent);
                    // Status 2, the same code UpcomingSearchTask stores for today's matches.
                    adapter.resultCache.put(scheduleParent.uuid, 2);
                }
                cursor4.close();
                latch.countDown();
                break;
            }
            case 4: {
                ScheduleRVAdapter adapter = (ScheduleRVAdapter) target;
                List<ScheduleParent> scheduleParents5 = (List<ScheduleParent>) payload;
                //加载父待办
                Cursor cursor5;
                switch (mode) {
                    // Loads finished, undeleted parents with no label link, whatever their
                    // deadline; they are cached below with status 5.
                    case 1 ->
                            cursor5 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 1 order by createTime asc");
                    case 2 ->
                            cursor5 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 1 order by priority asc");
                    case 3 ->
                            cursor5 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 1 order by deadline asc");
                    default -> cursor5 = LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where link.schedule_uuid is null and del = 0 and finish = 1 order by createTime asc");
                }

                while (cursor5.moveToNext()) {
                    ScheduleParent scheduleParent = ScheduleParent.fromCursor(cursor5);
                    scheduleParents5.add(scheduleParent);
                    adapter.resultCache.put(scheduleParent.uuid, 5);
                }
                cursor5.close();
                latch.countDown();
                break;
            }
            default: {
                // 加载置顶的纪念日
                DayAdapter dayAdapter = (DayAdapter) target;
                // payload is an array so the freshly built list can be handed back in slot 0
                // rather than appended to an existing list.
                List<Day>[] dayLists = (List<Day>[]) payload;
                Cursor cursor;
                // mode 0 loads pinned, unarchived days of every type; any other mode is bound as
                // the day_type to match.
                if (mode == 0) {
                    cursor = LitePal.findBySQL("select * from Table_Day where archive = 0 and top = 1");
                } else {
                    cursor = LitePal.findBySQL("select * from Table_Day where archive = 0 and day_type = ? and top = 1", String.valueOf(mode));
                }
                // The new list is sized to the cursor's row count, filled from the cursor, then
                // sorted with the adapter's comparator before the latch is released.
                dayLists[0] = new ArrayList<>(cursor.getCount());
                dayLists[0].addAll(Day.fromCursor(cursor, new ArrayList<>()));
                Collections.sort(dayLists[0], dayAdapter.comparator);
                latch.countDown();
                break;
            }
        }
    }
}
