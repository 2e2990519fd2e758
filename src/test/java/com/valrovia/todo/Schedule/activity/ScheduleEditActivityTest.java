/*
 * Drives the to-do edit screen end to end under Robolectric. Each test saves rows through
 * ScheduleKit, opens the to-do module, presses a box header, taps a to-do row to capture the
 * launch intent, then builds ScheduleEditActivity from that intent. Changes made on the screen
 * (text, priority, steps, date, reminders, delete, focus) are checked in the LitePal tables once
 * the screen is left. Where the main list must refresh, the tests then wait for the box layout of
 * the shown list.
 */
package com.valrovia.todo.Schedule.activity;

import static com.valrovia.todo.Schedule.ScheduleKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;
import com.valrovia.todo.Tomato.activity.TomatoActivity;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.ScheduleDateDialog;
import com.google.android.material.datepicker.SingleDateSelector;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Remind;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.toolkit.AppUtils;
import schedule.ScheduleParent;

@RunWith(RobolectricTestRunner.class)
public class ScheduleEditActivityTest {
    /**
     * Runs after every test so that static bus instances from this test's Application do not carry
     * over into the next test.
     */
    @After
    public void tearDown() {
        reset();
    }

    /** The edit screen as a tap on a row opens it (ParentProvider.onClick). */
    static ActivityController<ScheduleEditActivity> edit(ScheduleMainFragment main, String title) {
        // row() walks up from the title view to the list's direct child and fails if the title is
        // not laid out, which is why callers press the box header first.
        row(shown(main).scheduleList, title).performClick();
        // Under Robolectric the click starts nothing; the started intent is read from the shadow
        // and replayed through buildActivity, so the edit screen gets exactly the extras the list
        // put there.
        Intent intent = started(main.requireActivity());
        assertEquals(ScheduleEditActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ScheduleEditActivity> controller = Robolectric.buildActivity(ScheduleEditActivity.class, intent).setup();
        // The step list may still be unset when setup() returns, so the main looper is idled until
        // both the child adapter field and the recycler's adapter are set.
        waitFor(() -> controller.get().childAdapter != null && controller.get().childRecycler.getAdapter() != null);
        return controller;
    }

    static void menu(ScheduleEditActivity activity, int id) {
        // Clearing lastClickTime gets past the double-click guard as press() does; menu items are
        // fired through performIdentifierAction rather than a view click.
        AppUtils.lastClickTime = 0;
        activity.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void editIsSavedOnLeaving() {
        // One to-do with one step and no deadline, so it is listed under the 无日期 box.
        ScheduleParent p = task("draft", null, "old step");
        ScheduleMainFragment main = openSchedule();
        // Pressing the box header makes its to-do rows appear, which edit() needs to find the row.
        press(row(shown(main).scheduleList, "无日期"));
        ActivityController<ScheduleEditActivity> controller = edit(main, "draft");
        ScheduleEditActivity activity = controller.get();
        activity.contentText.setText("final");
        activity.describeText.setText("notes");
        activity.priorityMenu.getMenu().performIdentifierAction(R.id.item_schedule_priority2, 0);
        // childButton adds a step row; with one existing step the new row is the recycler's child
        // at index 1, which is why getChildAt(1) is used.
        press(activity.childButton);
        ((EditText) activity.childRecycler.getChildAt(1).findViewById(R.id.et_content)).setText("new step");
        // navigate() clicks every ImageButton in the toolbar, here the back button, and the screen
        // must then be finishing.
        navigate(activity.toolbar);
        assertTrue(activity.isFinishing());
        // Driving the rest of the lifecycle ensures that any save tied to those callbacks has run
        // before the table is read.
        controller.pause().stop().destroy();

        Table_Schedule_Parent row = LitePal.where("uuid = ?", p.uuid).findFirst(Table_Schedule_Parent.class);
        assertEquals("final", row.getContent());
        assertEquals("notes", row.getDescribe());
        assertEquals(2, row.getPriority());
        // Steps are read back by parent_uuid through children(), in the order LitePal returns
        // them.
        assertEquals(Arrays.asList("old step", "new step"), children(p.uuid));
        // The main list refreshes later, so the new title is awaited in the 无日期 box instead of
        // being asserted at once.
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("无日期: final")));
    }

    @Test
    public void deleteAfterConfirmIsSoft() {
        // days(0) is the current time, so the to-do sits in the 今天 box.
        ScheduleParent p = task("old", days(0), false);
        ScheduleMainFragment main = openSchedule();
        press(row(shown(main).scheduleList, "今天"));
        ScheduleEditActivity activity = edit(main, "old").get();
        menu(activity, R.id.item_schedule_delete);
        // The confirm dialog is the latest shown dialog; its decor view is searched for the
        // message and button ids.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定删除该待办吗？", ((android.widget.TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        press(confirm.findViewById(R.id.btn_confirm));
        assertTrue(activity.isFinishing());
        Table_Schedule_Parent row = LitePal.where("uuid = ?", p.uuid).findFirst(Table_Schedule_Parent.class);
        // Deletion is soft: the row stays, flagged as deleted, with a deleteTime string that
        // parses to a positive long.
        assertTrue(row.isDel());
        assertTrue(Long.parseLong(row.getDeleteTime()) > 0);
        // With the only to-do deleted, no box at all is left in the shown list.
        assertEquals(Arrays.asList(), boxes(shown(main).adapter));
    }

    @Test
    public void deleteWithoutConfirmWhenSettingOff() {
        // Turning deleteConfirm off in the mmkv_Schedule store before the screen opens makes the
        // delete item act without asking.
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        com.tencent.mmkv.MMKV.mmkvWithID("mmkv_Schedule").encode("deleteConfirm", false);
        ScheduleParent p = task("old", null, false);
        ScheduleMainFragment main = openSchedule();
        press(row(shown(main).scheduleList, "无日期"));
        // The latest dialog is kept from before the edit screen opens so the check below can show
        // that delete opened no new one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        ScheduleEditActivity activity = edit(main, "old").get();
        menu(activity, R.id.item_schedule_delete);
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        assertTrue(LitePal.where("uuid = ?", p.uuid).findFirst(Table_Schedule_Parent.class).isDel());
    }

    @Test
    public void focusOpensTheTimerLinkedToTheTask() {
        ScheduleParent p = task("read", null, false);
        ScheduleMainFragment main = openSchedule();
        press(row(shown(main).scheduleList, "无日期"));
        ScheduleEditActivity activity = edit(main, "read").get();
        // The focus item starts TomatoActivity with relateType 1 and the to-do's uuid as
        // relateAbstract.
        menu(activity, R.id.item_schedule_focus);
        Intent timer = started(activity);
        assertEquals(TomatoActivity.class.getName(), timer.getComponent().getClassName());
        assertEquals(1, timer.getIntExtra("relateType", 0));
        assertEquals(p.uuid, timer.getStringExtra("relateAbstract"));
    }

    /**
     * Presses the date button and returns the ScheduleDateDialog found among the activity's
     * fragments; throws if none was added.
     */
    static ScheduleDateDialog<?> dateDialog(ScheduleEditActivity activity) {
        press(activity.dateButton);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScheduleDateDialog) return (ScheduleDateDialog<?>) f;
        }
        throw new AssertionError("no date dialog");
    }

    @Test
    public void changedDateAndRemindersAreSaved() {
        // Built by hand instead of through task() because a reminder list, one pair (15, 0), has
        // to be set before saving.
        ScheduleParent p = new ScheduleParent();
        p.content = "call";
        p.deadline = days(0);
        p.priority = 1;
        p.remindList = new java.util.ArrayList<>(Arrays.asList(new Pair<>(15, 0)));
        p.save();
        ScheduleMainFragment main = openSchedule();
        press(row(shown(main).scheduleList, "今天"));
        ActivityController<ScheduleEditActivity> controller = edit(main, "call");
        ScheduleDateDialog<?> picker = dateDialog(controller.get());
        // MaterialDatePicker selections are UTC day starts, so the UTC calendar date of days(2) is
        // rebuilt at 00:00:00 in UTC before selecting it.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(days(2).getTime());
        utc.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        ((SingleDateSelector) picker.getDateSelector()).select(utc.getTimeInMillis());
        // cl_alarm inside the picker opens the reminder dialog.
        press(picker.rootView.findViewById(R.id.cl_alarm));
        View alarm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The stored 15-minute entry is tapped off and the 30-minute one tapped on, so exactly one
        // reminder with advance 30 is expected.
        withText(alarm, "提前 15 分钟").performClick();
        withText(alarm, "提前 30 分钟").performClick();
        press(alarm.findViewById(R.id.btn_confirm));
        // The picker's confirm hands date and reminders back to the edit screen; the tables are
        // read only after destroy.
        press(picker.btnConfirm);
        controller.pause().stop().destroy();

        Calendar due = Calendar.getInstance();
        due.setTime(LitePal.where("uuid = ?", p.uuid).findFirst(Table_Schedule_Parent.class).getDeadline());
        Calendar expected = Calendar.getInstance();
        expected.setTime(days(2));
        // Only the day of year is compared, since the test does not fix the time part of the saved
        // deadline.
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), due.get(Calendar.DAY_OF_YEAR));
        java.util.List<Table_Schedule_Remind> reminds = LitePal.where("schedule_uuid = ?", p.uuid).find(Table_Schedule_Remind.class);
        assertEquals(1, reminds.size());
        assertEquals(30, reminds.get(0).getAdvance());
        // Two days ahead is past today, so the to-do moves to the 将来 box.
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("将来: call")));
    }

    @Test
    public void clearingTheDateMovesTheTaskToNoDate() {
        ScheduleParent p = task("call", days(0), false);
        ScheduleMainFragment main = openSchedule();
        press(row(shown(main).scheduleList, "今天"));
        ActivityController<ScheduleEditActivity> controller = edit(main, "call");
        // btnNoDate clears the deadline: the button text shows 无日期 at once, and the null deadline
        // is stored by the time the activity is destroyed.
        press(dateDialog(controller.get()).btnNoDate);
        assertEquals("无日期", controller.get().dateButton.getText().toString());
        controller.pause().stop().destroy();
        assertNull(LitePal.where("uuid = ?", p.uuid).findFirst(Table_Schedule_Parent.class).getDeadline());
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("无日期: call")));
    }

    /**
     * Collects the content of each child row whose parent_uuid matches, in query order.
     */
    static java.util.List<String> children(String uuid) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Table_Schedule_Child c : LitePal.where("parent_uuid = ?", uuid).find(Table_Schedule_Child.class)) out.add(c.getContent());
        return out;
    }
}
