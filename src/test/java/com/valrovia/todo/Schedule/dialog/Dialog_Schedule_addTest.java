/*
 * Robolectric tests of the add-task dialog opened from the schedule list's add button. tapAdd
 * fakes a short touch and finds the dialog's view. Each test fills the form through the real
 * widgets, submits, and checks the LitePal rows and the groups the list then shows.
 * pickDateTimeAndReminder chains the date picker, a TimePickerDialog and the reminder dialog in
 * the order they open. The last test adds from a label view and checks how the all and inbox lists
 * treat the label.
 */
package com.valrovia.todo.Schedule.dialog;

import static com.valrovia.todo.Schedule.ScheduleKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Remind;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.ScheduleDateDialog;
import com.google.android.material.datepicker.SingleDateSelector;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schedule.ScheduleParent;

@RunWith(RobolectricTestRunner.class)
public class Dialog_Schedule_addTest {
    @After
    public void tearDown() {
        reset();
    }

    /** A short tap on the add button, as AddButtonTouchListener sees it; returns the dialog shown. */
    public static Dialog_Schedule_add tapAdd(ScheduleMainFragment main) {
        // A down and an up at the same point 50 ms apart make a tap, well short of the 300 ms hold
        // that turns it into the voice long press.
        View fab = shown(main).addButton;
        long t = SystemClock.uptimeMillis();
        fab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Let the dialog show before looking it up.
        idle();
        // The form is itself a View: climb from its content field to the Dialog_Schedule_add
        // ancestor.
        View v = ShadowDialog.getLatestDialog().findViewById(R.id.et_content);
        while (!(v instanceof Dialog_Schedule_add)) v = (View) v.getParent();
        return (Dialog_Schedule_add) v;
    }

    @Test
    public void addTaskWithPrioritySubtasksAndLabel() {
        label("work", 1);
        ScheduleMainFragment main = openSchedule();
        Dialog_Schedule_add add = tapAdd(main);
        // The spaces around the title are stripped on save, as the later check for Buy milk shows.
        add.et_content.setText("  Buy milk ");
        add.et_describe.setText("2 litres");
        // Two subtask rows; the second gets only spaces and is not saved, which is why one child
        // row remains.
        press(add.btn_child);
        press(add.btn_child);
        ((EditText) add.rv_child.getChildAt(1).findViewById(R.id.et_content)).setText("  ");
        ((EditText) add.rv_child.getChildAt(0).findViewById(R.id.et_content)).setText("bottle");
        // Pick priority 3 by firing the popup menu item directly, without showing the menu.
        add.popupMenu.getMenu().performIdentifierAction(R.id.item_schedule_priority3, 0);
        press(add.btn_label);
        View labels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> withText(labels, "work") != null); // chips come from a loader thread
        press(withText(labels, "work"));
        // Save the chosen label in the label dialog, then submit the task itself.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save));
        press(add.btn_submit);

        // Only one task was added, so the first parent row is it.
        Table_Schedule_Parent row = LitePal.findAll(Table_Schedule_Parent.class).get(0);
        assertEquals("Buy milk", row.getContent());
        assertEquals("2 litres", row.getDescribe());
        assertEquals(3, row.getPriority());
        assertEquals(1, LitePal.findAll(Table_Schedule_Child.class).size());
        assertEquals("bottle", LitePal.where("parent_uuid = ?", row.getUuid()).findFirst(Table_Schedule_Child.class).getContent());
        // The label link is read back through ScheduleParent, not a table row.
        assertEquals("work", ScheduleParent.findByUuid(row.getUuid()).getLabelNames()[0]);
        // Without a date the task is listed under 无日期 (no date); the list updates asynchronously,
        // so wait for it.
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("无日期: Buy milk")));
    }

    /** Date in 3 days at 9:30 with a 15-minute reminder, through the date, time and reminder dialogs. */
    static void pickDateTimeAndReminder(ScheduleMainFragment main, Dialog_Schedule_add add) {
        // The date picker is a child fragment of the shown list fragment, found by type.
        press(add.btn_date);
        ScheduleDateDialog<?> picker = null;
        for (Fragment f : shown(main).getChildFragmentManager().getFragments()) {
            if (f instanceof ScheduleDateDialog) picker = (ScheduleDateDialog<?>) f;
        }
        // The selector works in UTC midnights, so the instant three days ahead is cut to
        // 00:00:00.000 of its UTC calendar day.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(days(3).getTime());
        utc.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        utc.set(Calendar.MILLISECOND, 0);
        ((SingleDateSelector) picker.getDateSelector()).select(utc.getTimeInMillis());
        // Opening the time row shows a TimePickerDialog, which is then the newest dialog.
        picker.rootView.findViewById(R.id.cl_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        press(picker.rootView.findViewById(R.id.cl_alarm));
        View alarm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 提前 15 分钟 is the reminder fifteen minutes before the due time.
        withText(alarm, "提前 15 分钟").performClick();
        press(alarm.findViewById(R.id.btn_confirm));
        // The picker shows the chosen time before the date dialog is confirmed.
        assertEquals("09:30", picker.tvTime.getText().toString());
        press(picker.btnConfirm);
    }

    @Test
    public void addWithDateTimeAndReminderWithoutCalendarPermission() {
        ScheduleMainFragment main = openSchedule();
        Dialog_Schedule_add add = tapAdd(main);
        add.et_content.setText("dentist");
        pickDateTimeAndReminder(main, add);
        press(add.btn_submit);

        // No calendar permission was granted, so a toast reports that the reminder could not be
        // added, yet the task itself is still saved.
        assertEquals("日历权限未授权，提醒添加失败", ShadowToast.getTextOfLatestToast());
        Table_Schedule_Parent row = LitePal.findAll(Table_Schedule_Parent.class).get(0);
        Calendar due = Calendar.getInstance();
        due.setTime(row.getDeadline());
        Calendar expected = Calendar.getInstance();
        expected.setTime(days(3));
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), due.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, due.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, due.get(Calendar.MINUTE));
        // A chosen clock time marks the deadline as a certain time.
        assertTrue(row.isCertainTime());
        // The calendar event id stays -1, as no calendar event was made.
        assertEquals(-1, row.getCalEvent_ID());
        // The reminder row is linked by schedule_uuid; unit 0 goes with the minutes option that
        // was chosen.
        Table_Schedule_Remind remind = LitePal.where("schedule_uuid = ?", row.getUuid()).findFirst(Table_Schedule_Remind.class);
        assertEquals(15, remind.getAdvance());
        assertEquals(0, remind.getUnit());
        // Due in three days, so it is listed under 将来 (future).
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("将来: dentist")));
    }

    @Test
    public void addInALabelViewLinksTheLabelAndEachListFiltersIt() {
        label("work", 1);
        ScheduleMainFragment main = openSchedule();
        // Open the labels section of the drawer (常用标签), then the work label, so the list shows
        // only that label.
        pressDrawer(main, "常用标签");
        pressDrawer(main, "work");
        waitFor(() -> shown(main).adapter != null);
        Dialog_Schedule_add add = tapAdd(main);
        add.et_content.setText("report");
        // No label is picked in the dialog; adding while the label view is shown links the task to
        // it.
        press(add.btn_submit);
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("无日期: report")));
        assertEquals("work", ScheduleParent.findByUuid(LitePal.findAll(Table_Schedule_Parent.class).get(0).getUuid()).getLabelNames()[0]);

        pressDrawer(main, "全部");
        // The all view (全部) still lists the labelled task.
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("无日期: report")));
        pressDrawer(main, "收集箱");
        waitFor(() -> shown(main).adapter != null);
        // The inbox (收集箱) leaves the labelled task out, so its list is empty.
        assertEquals(Arrays.asList(), boxes(shown(main).adapter));
    }
}
