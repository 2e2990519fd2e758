/*
 * Tests the screen for to-dos whose deadline has passed, opened from the drawer's 已过期 entry. Its
 * unfinished tab moves ticked to-dos to today or to a picked day, finishes them or deletes them;
 * its finished tab reopens or deletes them. Each action is checked in Table_Schedule_Parent, and
 * finishing also in Table_TimeSpent. The past list is then awaited to change and the main list's
 * boxes to show where the to-dos went.
 */
package com.valrovia.todo.Schedule.activity;

import static com.valrovia.todo.Schedule.ScheduleKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.ScheduleFinishFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleUnfinishFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import dates.DateUtils;
import schedule.ScheduleParent;

@RunWith(RobolectricTestRunner.class)
public class SchedulePastActivityTest {
    @After
    public void tearDown() {
        reset();
    }

    /**
     * Replays the intent the drawer entry started; the lists fill later, so callers wait on
     * titles().
     */
    static SchedulePastActivity openPast(ScheduleMainFragment main) {
        pressDrawer(main, "已过期");
        return start(SchedulePastActivity.class, started(main.requireActivity()));
    }

    /**
     * Reads the stored row for p by uuid afresh, so each check sees the result of the last action.
     */
    static Table_Schedule_Parent stored(ScheduleParent p) {
        return LitePal.where("uuid = ?", p.uuid).findFirst(Table_Schedule_Parent.class);
    }

    @Test
    public void overdueTasksMoveToTodayFinishOrDelete() {
        // Three unfinished to-dos due three, two and one day ago.
        ScheduleParent a = task("a", days(-3), false);
        ScheduleParent b = task("b", days(-2), false);
        ScheduleParent c = task("c", days(-1), false);
        ScheduleMainFragment main = openSchedule();
        SchedulePastActivity past = openPast(main);
        ScheduleUnfinishFragment unfinished = (ScheduleUnfinishFragment) past.currentFragment;
        waitFor(() -> titles(unfinished.scheduleList).size() == 3);

        // Buttons act only on ticked rows; with none ticked, finish changes nothing.
        press(unfinished.finishButton); // nothing selected: nothing happens
        assertFalse(stored(a).isFinish());

        select(unfinished.scheduleList, "a");
        press(unfinished.postponeTodayButton);
        // Postponing to today sets the deadline exactly to DateUtils.todayStart(), not to the
        // current time.
        assertEquals(DateUtils.todayStart().getTimeInMillis(), stored(a).getDeadline().getTime());
        select(unfinished.scheduleList, "b");
        press(unfinished.finishButton);
        assertTrue(stored(b).isFinish());
        // Finishing also writes one Table_TimeSpent row with secondaryType 9 related to b.
        assertEquals(1, LitePal.where("secondaryType = 9 and relate_uuid = ?", b.uuid).find(Table_TimeSpent.class).size());
        select(unfinished.scheduleList, "c");
        press(unfinished.deleteButton);
        assertTrue(stored(c).isDel());

        waitFor(() -> titles(unfinished.scheduleList).isEmpty());
        // All three leave the past list: a shows under 今天, b under 已完成, and the deleted c nowhere.
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("今天: a", "已完成: b")));
    }

    @Test
    public void postponeToAPickedDay() {
        ScheduleParent a = task("a", days(-3), false);
        ScheduleMainFragment main = openSchedule();
        SchedulePastActivity past = openPast(main);
        ScheduleUnfinishFragment unfinished = (ScheduleUnfinishFragment) past.currentFragment;
        waitFor(() -> titles(unfinished.scheduleList).size() == 1);
        // With nothing ticked no date picker is added to the child fragment manager.
        press(unfinished.postponeButton); // nothing selected: no picker
        assertTrue(unfinished.getChildFragmentManager().getFragments().isEmpty());

        select(unfinished.scheduleList, "a");
        press(unfinished.postponeButton);
        // The picker is the only child fragment; confirming it untouched stores today's start, as
        // the assert shows.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) unfinished.getChildFragmentManager().getFragments().get(0);
        press(picker.getView().findViewById(com.google.android.material.R.id.confirm_button));
        assertEquals(DateUtils.todayStart().getTimeInMillis(), stored(a).getDeadline().getTime());
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("今天: a")));
    }

    @Test
    public void finishedTasksReopenOrDelete() {
        // Both to-dos are past due and already finished, so they are listed under the second tab.
        ScheduleParent a = task("a", days(-3), true);
        ScheduleParent b = task("b", days(-2), true);
        ScheduleMainFragment main = openSchedule();
        SchedulePastActivity past = openPast(main);
        // Selecting tab 1 switches currentFragment to the finished list.
        past.tabLayout.getTabAt(1).select();
        idle();
        ScheduleFinishFragment finished = (ScheduleFinishFragment) past.currentFragment;
        waitFor(() -> titles(finished.scheduleList).size() == 2);

        select(finished.scheduleList, "a");
        // redo clears finish on a; still past due, it shows again in the unfinished tab and in the
        // 已逾期 box.
        press(finished.redoButton);
        assertFalse(stored(a).isFinish());
        select(finished.scheduleList, "b");
        press(finished.deleteButton);
        assertTrue(stored(b).isDel());
        waitFor(() -> titles(finished.scheduleList).isEmpty());

        past.tabLayout.getTabAt(0).select();
        ScheduleUnfinishFragment unfinished = (ScheduleUnfinishFragment) past.currentFragment;
        waitFor(() -> titles(unfinished.scheduleList).equals(Arrays.asList("a")));
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("已逾期: a")));
    }
}
