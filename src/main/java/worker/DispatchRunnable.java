/*
 * Runs one of several UI or data tasks, chosen by an integer kind, on a target object with a
 * payload object. Each kind treats the target and payload as specific types and either updates
 * views, refills adapters, reverses a list or groups database rows. Some kinds are meant for
 * background threads: they signal completion by counting down a CountDownLatch passed in, or post
 * follow-up work to an activity's handler. The event-line kind walks a cursor once and groups its
 * rows into time blocks inside day blocks, which it adds to a list shared under a lock.
 */
package worker;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.LoadingStepRunnable;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.Days.activity.DayEditActivity;
import com.valrovia.todo.Days.adapter.DayAdapter;
import com.valrovia.todo.Days.fragment.DaysListFragment;
import com.valrovia.todo.Home.activity.EventLineActivity;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;
import com.valrovia.todo.Schedule.ParentSelectRVAdapter;
import com.valrovia.todo.Schedule.activity.RecycleSelectionCallback;
import com.valrovia.todo.Schedule.activity.ScheduleRecycleActivity;
import com.valrovia.todo.Schedule.activity.ScheduleSearchActivity;
import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.habit.Habit;
import app.home.HabitHomeAdapter;
import schedule.ScheduleBox;
import schedule.ScheduleParent;
import timeline.DateBlock;
import timeline.TimeBlock;
import timeline.TimeSpent;
import app.toolkit.ValueArrays;
import dates.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;
import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on the given target and payload.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 11 to 18 each have their own case, and every other value runs
     * the pie-chart task.
     */
    public final int kind;
    /**
     * The object the task acts on; its required type depends on kind.
     */
    public final Object target;
    /**
     * Extra input whose type also depends on kind, for example a List, RefreshLayout, Habit,
     * Bundle, CountDownLatch or PieData.
     */
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Each kind casts target and payload to its own types, so a kind paired with the wrong objects
     * fails with a ClassCastException. Any kind outside 11 to 18, including a negative one, falls
     * to the default branch.
     */
    @Override
    public final void run() {
        // Copied to a local so the switch reads the final field once.
        int kind = this.kind;
        switch (kind) {
            case 11: {
                DayEditActivity dayEditActivity = (DayEditActivity) target;
                List list = (List) payload;
                // 8 is View.GONE and 0 is View.VISIBLE. The empty view shows only when
                // ValueArrays.isEmptyCollection reports the list empty.
                dayEditActivity.emptyLabelText.setVisibility(!ValueArrays.isEmptyCollection(list) ? 8 : 0);
                return;
            }
            // Replaces the day adapter's items with the payload list.
            case 12:
                ((DayAdapter) target).setList((List) payload);
                return;
            case 13: {
                DaysListFragment daysListFragment = (DaysListFragment) target;
                RefreshLayout refreshLayout = (RefreshLayout) payload;
                daysListFragment.dayAdapter.reloadData();
                // Ends the pull-to-refresh after a 300 ms delay, marked successful, with
                // no-more-data passed as false.
                refreshLayout.finishRefresh(300, true, Boolean.FALSE);
                return;
            }
            case 14:
                // The target must be an EventLineActivity and the payload a CountDownLatch, which
                // buildTimeBlocks counts down when finished.
                buildTimeBlocks();
                return;
            // Passes the payload habit to the home adapter's updateHabit.
            case 15:
                ((HabitHomeAdapter) target).updateHabit((Habit) payload);
                return;
            case 16: {
                Map.Entry entry = (Map.Entry) target;
                CountDownLatch countDownLatch = (CountDownLatch) payload;
                // The box's list is reversed in place, so anything else holding the same list sees
                // the new order.
                List<BaseNode> scheduleParents = ((ScheduleBox) entry.getValue()).scheduleParents;
                if (!ValueArrays.isEmptyCollection(scheduleParents)) {
                    Collections.reverse(scheduleParents);
                }
                // Counts down whether or not the list was reversed, so a waiter expecting one
                // count per entry is not left blocked by an empty box.
                countDownLatch.countDown();
                return;
            }
            case 17: {
                ScheduleRecycleActivity scheduleRecycleActivity = (ScheduleRecycleActivity) target;
                Bundle bundle = (Bundle) payload;
                // A null bundle or missing key yields an empty keyword, so the pattern becomes
                // "%%" and every row with del = 1 matches; keyword "milk" gives "%milk%".
                scheduleRecycleActivity.keyword = bundle != null ? bundle.getString("keyword", "") : "";
                // Only table and column names go through String.format; the keyword is passed as a
                // bind argument rather than spliced into the SQL.
                ArrayList fromCursorList = ScheduleParent.fromCursorList(LitePal.findBySQL(
                        String.format("select * from %s where %s = 1 and %s like ?", "Table_Schedule_Parent", "del", "content"),
                        "%" + scheduleRecycleActivity.keyword + "%"));
                // The adapter and its listener are set before the handler post, so the posted
                // runnable finds them ready.
                scheduleRecycleActivity.adapter = new ParentSelectRVAdapter(fromCursorList);
                scheduleRecycleActivity.adapter.listener = new RecycleSelectionCallback(scheduleRecycleActivity);
                // UI updates are posted to the activity's handler so they run on the main thread
                // after the list is built.
                scheduleRecycleActivity.handler.post(new androidx.activity.AdapterSetupRunnable(29, scheduleRecycleActivity));
                return;
            }
            case 18: {
                ScheduleSearchActivity scheduleSearchActivity = (ScheduleSearchActivity) target;
                Bundle bundle = (Bundle) payload;
                scheduleSearchActivity.keyword = bundle != null ? bundle.getString("keyword", "") : "";
                // showCross defaults to true when the starting intent lacks that extra.
                scheduleSearchActivity.adapter = new ScheduleRVAdapter(scheduleSearchActivity.keyword, 2, scheduleSearchActivity.getIntent().getBooleanExtra("showCross", true));
                scheduleSearchActivity.handler.post(new LoadingStepRunnable(29, scheduleSearchActivity));
                return;
            }
            default: {
                TomatoDayStatisticsFragment tomatoDayStatisticsFragment = (TomatoDayStatisticsFragment) target;
                com.github.mikephil.charting.data.PieData pieData = (com.github.mikephil.charting.data.PieData) payload;
                // Resets the duration text and the no-data center text before the new data is set, then
                // redraws the chart.
                tomatoDayStatisticsFragment.tomatoDurationText.setText("0");
                tomatoDayStatisticsFragment.durationDistributionChart.setRotationEnabled(false);
                tomatoDayStatisticsFragment.durationDistributionChart.setHighlightPerTapEnabled(false);
                tomatoDayStatisticsFragment.durationDistributionChart.setTransparentCircleAlpha(0);
                tomatoDayStatisticsFragment.durationDistributionChart.setCenterTextSize(20.0f);
                tomatoDayStatisticsFragment.durationDistributionChart.setCenterText("暂无数据");
                tomatoDayStatisticsFragment.durationDistributionChart.setCenterTextColor(Color.parseColor("#cccccc"));
                tomatoDayStatisticsFragment.durationDistributionChart.setData(pieData);
                tomatoDayStatisticsFragment.durationDistributionChart.highlightValues(null);
                tomatoDayStatisticsFragment.durationDistributionChart.invalidate();
                return;
            }
        }
    }


    /**
     * Walks the activity's event cursor once, row by row, and groups rows into TimeBlocks inside
     * DateBlocks in the shared events list. A row joins the most recent block only if it matches
     * that block; it is never compared with older blocks, so the grouping depends on the cursor's
     * row order. Afterwards it closes the cursor and counts down the payload latch.
     */
    private final void buildTimeBlocks() {
        // These carry the most recent time block and day block from one row to the next.
        TimeBlock timeBlock = null;
        DateBlock dateBlock = null;
        EventLineActivity eventLineActivity = (EventLineActivity) this.target;
        while (eventLineActivity.eventCursor.moveToNext()) {
            // The lock is held for each whole row, so code that also locks events sees only
            // complete blocks.
            synchronized (eventLineActivity.events) {
                TimeSpent fromCursor = TimeSpent.fromCursor(eventLineActivity.eventCursor);
                int columnIndex = eventLineActivity.eventCursor.getColumnIndex("dur");
                // If the query has no "dur" column, getColumnIndex returns -1 and the duration
                // falls back to 0.
                fromCursor.duration = columnIndex >= 0 ? eventLineActivity.eventCursor.getLong(columnIndex) : 0L;
                int relateType = fromCursor.relateType;
                // Related content is looked up for relateType 1 in the schedule-parent table and
                // for 2 in the habit table; any other value keeps what the cursor gave.
                if (relateType == 1) {
                    fromCursor.relateContent = Table_Schedule_Parent.getContentByUUID(fromCursor.relateUuid, fromCursor.relateContent);
                } else if (relateType == 2) {
                    fromCursor.relateContent = Table_Habit.getContentByUUID(fromCursor.relateUuid, fromCursor.relateContent);
                }
                // On the first row both blocks are created, and the time block's begin is taken
                // from that row's beginTime.
                if (timeBlock == null) {
                    timeBlock = new TimeBlock(fromCursor.primaryType, fromCursor.getTargetUuid());
                    timeBlock.begin = DateUtils.toCalendar(fromCursor.beginTime);
                    timeBlock.addTimeSpent(fromCursor);
                    DateBlock dateBlock2 = new DateBlock(timeBlock.begin);
                    dateBlock2.addBlock(timeBlock);
                    eventLineActivity.events.add(dateBlock2);
                    dateBlock = dateBlock2;
                } else if (timeBlock.primaryType == fromCursor.primaryType
                        && ((fromCursor.secondaryType == 9 && isSameIgnoringSeconds(DateUtils.toCalendar(fromCursor.beginTime), timeBlock.begin))
                        || TextUtils.equals(timeBlock.typeUuid, fromCursor.tomatoUuid)
                        || TextUtils.equals(timeBlock.typeUuid, fromCursor.chronoUuid))) {
                    timeBlock.addTimeSpent(fromCursor);
                    Log.i("EventLineActivity", "addTimeSpent: 增加时间块为" + fromCursor);
                } else {
                    TimeBlock timeBlock2 = new TimeBlock(fromCursor.primaryType, fromCursor.getTargetUuid());
                    timeBlock2.addTimeSpent(fromCursor);
                    // A new day block is opened only when the new time block falls on a different
                    // day from the current day block.
                    if (!DateUtils.isSameDay(dateBlock.date, timeBlock2.begin)) {
                        DateBlock dateBlock3 = new DateBlock(timeBlock2.begin);
                        dateBlock3.addBlock(timeBlock2);
                        eventLineActivity.events.add(dateBlock3);
                        dateBlock = dateBlock3;
                    } else {
                        dateBlock.addBlock(timeBlock2);
                    }
                    // The new block becomes the one that later rows are compared to.
                    timeBlock = timeBlock2;
                }
            }
        }
        // Closed only after the loop has read every row.
        eventLineActivity.eventCursor.close();
        ((CountDownLatch) this.payload).countDown();
    }

    // Compares two times with seconds and milliseconds cleared; two nulls count as equal.
    private static boolean isSameIgnoringSeconds(Calendar calendar, Calendar other) {
        if (calendar == null && other == null) {
            return true;
        }
        if (calendar == null || other == null) {
            return false;
        }
        // Clones keep the caller's calendars unchanged when fields are cleared.
        Calendar first = (Calendar) calendar.clone();
        Calendar second = (Calendar) other.clone();
        int[] fields = {Calendar.MILLISECOND, Calendar.SECOND};
        for (int field : fields) {
            first.set(field, 0);
            second.set(field, 0);
        }
        // Compares absolute instants, so 10:15:59.900 and 10:15:00.000 on the same day are equal,
        // while 10:15:59 and 10:16:00 are not.
        return first.getTimeInMillis() == second.getTimeInMillis();
    }
}
