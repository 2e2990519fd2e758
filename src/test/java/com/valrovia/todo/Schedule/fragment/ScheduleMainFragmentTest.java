/*
 * Robolectric tests of the schedule home list. They cover grouping by date in the all, inbox and
 * label views, and finishing and reopening a task together with its subtasks and the time record.
 * They also cover finishing one subtask, and updating a row that sits below an expanded one. Voice
 * add is tested through a long press on the add button, with and without the microphone
 * permission. Tests seed rows with the ScheduleKit helpers, act on the real views, and wait for
 * list updates before checking LitePal rows and each group's text.
 */
package com.valrovia.todo.Schedule.fragment;

import static com.valrovia.todo.Schedule.ScheduleKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.Home.activity.SpeechActivity;
import com.valrovia.todo.R;

import java.time.Duration;
import java.util.Arrays;

import org.litepal.LitePal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import schedule.ScheduleLabel;
import schedule.ScheduleParent;
import schedulebus.ScheduleEventBus;

@RunWith(RobolectricTestRunner.class)
public class ScheduleMainFragmentTest {
    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void browseGroupsByDateInAllInboxAndLabel() {
        // One task per group; later and done carry the work label, the other three none.
        ScheduleLabel work = label("work", 1);
        task("overdue", days(-2), false);
        task("today", days(0), false);
        task("later", days(2), false, work);
        task("nodate", null, false);
        task("done", days(-1), true, work);
        ScheduleMainFragment main = openSchedule();
        // The all view shows the groups as overdue, today, future, no date, completed.
        assertEquals(Arrays.asList("已逾期: overdue", "今天: today", "将来: later", "无日期: nodate", "已完成: done"),
                boxes(shown(main).adapter));

        pressDrawer(main, "收集箱");
        waitFor(() -> shown(main).adapter != null);
        // The toolbar title follows the chosen view.
        assertEquals("收集箱", main.toolbar.getTitle().toString());
        // The inbox keeps only the three unlabelled tasks.
        assertEquals(Arrays.asList("已逾期: overdue", "今天: today", "无日期: nodate"), boxes(shown(main).adapter));

        pressDrawer(main, "常用标签");
        pressDrawer(main, "work");
        waitFor(() -> shown(main).adapter != null);
        assertEquals("work", main.toolbar.getTitle().toString());
        // The label view keeps just the two tasks labelled work, the finished one included.
        assertEquals(Arrays.asList("将来: later", "已完成: done"), boxes(shown(main).adapter));
    }

    @Test
    public void finishAndReopenCascadeAndRecordTime() {
        // A task due today with two subtasks.
        ScheduleParent p = task("today", days(0), "step 1", "step 2");
        ScheduleMainFragment main = openSchedule();
        // Expand the 今天 (today) group so the task's row exists.
        press(row(shown(main).scheduleList, "今天"));
        row(shown(main).scheduleList, "today").findViewById(R.id.ck_finish).performClick();
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("已完成: today")));
        assertTrue(LitePal.where("uuid = ?", p.uuid).findFirst(Table_Schedule_Parent.class).isFinish());
        // Finishing the parent also finishes both subtasks.
        assertEquals(2, LitePal.where("parent_uuid = ? and finish = 1", p.uuid).count(Table_Schedule_Child.class));
        // Finishing also writes one time record with secondaryType 9, tied to the task by
        // relate_uuid.
        assertEquals(1, LitePal.where("secondaryType = 9 and relate_uuid = ?", p.uuid).count(Table_TimeSpent.class));

        press(row(shown(main).scheduleList, "已完成"));
        row(shown(main).scheduleList, "today").findViewById(R.id.ck_finish).performClick();
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("今天: today")));
        assertFalse(LitePal.where("uuid = ?", p.uuid).findFirst(Table_Schedule_Parent.class).isFinish());
        // Reopening removes that time record again.
        assertEquals(0, LitePal.where("relate_uuid = ?", p.uuid).count(Table_TimeSpent.class));
    }

    @Test
    public void finishingOrReopeningALabelledToDoKeepsItOutOfTheInbox() {
        task("call", days(0), false, label("work", 1));
        task("plain", days(0), false);
        ScheduleMainFragment main = openSchedule();
        pressDrawer(main, "收集箱");
        waitFor(() -> shown(main).adapter != null);
        // Keep the inbox fragment to check it later, after switching back to the all view.
        ScheduleDisplayFragment inbox = shown(main);
        pressDrawer(main, "全部");
        press(row(shown(main).scheduleList, "今天"));
        row(shown(main).scheduleList, "call").findViewById(R.id.ck_finish).performClick();
        waitFor(() -> boxes(shown(main).adapter).contains("已完成: call"));
        // Finishing the labelled call does not pull it into the inbox, which still lists only
        // plain.
        assertEquals(Arrays.asList("今天: plain"), boxes(inbox.adapter));
        press(row(shown(main).scheduleList, "已完成"));
        row(shown(main).scheduleList, "call").findViewById(R.id.ck_finish).performClick();
        waitFor(() -> !boxes(shown(main).adapter).contains("已完成: call"));
        // Reopening it does not add it to the inbox either.
        assertEquals(Arrays.asList("今天: plain"), boxes(inbox.adapter));
    }

    @Test
    public void finishSubtask() {
        ScheduleParent p = task("today", days(0), "step 1", "step 2");
        ScheduleMainFragment main = openSchedule();
        press(row(shown(main).scheduleList, "今天"));
        // Expand the task so its subtask rows are shown.
        press(row(shown(main).scheduleList, "today").findViewById(R.id.btn_expand));
        row(shown(main).scheduleList, "step 2").findViewById(R.id.ck_finish).performClick();
        // Only step 2 is finished, and the parent stays open.
        assertEquals("step 2", LitePal.where("parent_uuid = ? and finish = 1", p.uuid).findFirst(Table_Schedule_Child.class).getContent());
        assertFalse(LitePal.where("uuid = ?", p.uuid).findFirst(Table_Schedule_Parent.class).isFinish());
    }

    @Test
    public void editingAToDoBelowAnExpandedOneUpdatesItsOwnRow() {
        task("a", days(0), "step 1", "step 2");
        ScheduleParent b = task("b", days(0), false);
        ScheduleMainFragment main = openSchedule();
        press(row(shown(main).scheduleList, "今天"));
        press(row(shown(main).scheduleList, "a").findViewById(R.id.btn_expand));
        // Change b in the database and announce it on ScheduleEventBus, then idle so the list
        // handles the event.
        Table_Schedule_Parent row = LitePal.where("uuid = ?", b.uuid).findFirst(Table_Schedule_Parent.class);
        row.setContent("b2");
        row.update(row.getId());
        ScheduleEventBus.getInstance().postChanged(b);
        idle();
        // a's two subtasks are now listed between a and b, and b's own row shows the new title.
        assertEquals(Arrays.asList("a", "step 1", "step 2", "b2"), titles(shown(main).scheduleList));
    }

    /** Holds the add button down past 300 ms: the long press of AddButtonTouchListener. */
    private static void longPressAdd(ScheduleMainFragment main) {
        View fab = shown(main).addButton;
        long t = SystemClock.uptimeMillis();
        fab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advance the looper 350 ms with no up event, past the 300 ms hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
    }

    @Test
    public void voiceAddOpensSpeechWithMicrophonePermission() {
        // Grant RECORD_AUDIO before the screen opens, so the long press goes straight to
        // SpeechActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ScheduleMainFragment main = openSchedule();
        longPressAdd(main);
        assertEquals(SpeechActivity.class.getName(), started(main.requireActivity()).getComponent().getClassName());
    }

    @Test
    public void voiceAddWithoutMicrophoneAsksAndTellsWhenRefused() {
        ScheduleMainFragment main = openSchedule();
        longPressAdd(main);
        idle();
        // Without the grant, the long press requests RECORD_AUDIO only.
        ShadowActivity.PermissionsRequest asked = shadowOf(main.requireActivity()).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        // Answer that request as denied, through the activity callback and with its own request
        // code.
        main.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // A message asking for the microphone permission then shows in the window.
        assertNotNull(withText(main.requireActivity().getWindow().getDecorView(), "请授予麦克风权限:("));
    }
}
