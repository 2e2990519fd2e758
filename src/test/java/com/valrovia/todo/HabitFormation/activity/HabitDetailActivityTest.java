/*
 * Tests HabitDetailActivity against habits and sign records created through HabitTestData. It
 * covers the streak counts, this month's progress and count, each day's completion percentage on
 * the calendar, the bar chart and the notes list. It also covers check-in from the calendar and
 * the toolbar menu's edit, focus, archive, recover and delete. open builds the screen from the
 * extra that callers pass, tap turns a date into a touch on the month grid, and menu and confirm
 * run a menu action and accept its dialog. Archive and delete are also checked for how the seq
 * values of the remaining habits shift.
 */
package com.valrovia.todo.HabitFormation.activity;

import static com.valrovia.todo.HabitFormation.HabitTestData.day;
import static com.valrovia.todo.HabitFormation.HabitTestData.habit;
import static com.valrovia.todo.HabitFormation.HabitTestData.sign;
import static com.valrovia.todo.HabitFormation.HabitTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarDataSet;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.activity.TomatoActivity;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.toolkit.AppUtils;

/** The habit detail screen, opened as the app's callers open it: extra habit_uuid. */
@RunWith(RobolectricTestRunner.class)
public class HabitDetailActivityTest {

    static HabitDetailActivity open(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitDetailActivity.class).putExtra("habit_uuid", uuid);
        // visible() lays the views out, so the calendar's cells have the real size that tap
        // divides into a grid.
        return Robolectric.buildActivity(HabitDetailActivity.class, intent).setup().visible().get();
    }

    static String scheme(HabitDetailActivity detail, Calendar c) {
        // The key is the date as year, 1-based month and day: a Calendar with MONTH 0 and
        // DAY_OF_MONTH 9 ends in "0109" after its four-digit year.
        String key = String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        return detail.calendarView.getSchemeDate().get(key).getScheme();
    }

    /** Taps the calendar's cell for the date, paging the calendar to a month that shows it. */
    static void tap(HabitDetailActivity detail, Calendar date) {
        Calendar first = (Calendar) detail.today.clone();   // the month shown: a tap on another month's day pages there
        first.set(Calendar.DAY_OF_MONTH, 1);
        long index;
        while (true) {
            Calendar gridStart = (Calendar) first.clone();
            // Steps back to the Sunday on or before the 1st: if the 1st falls on a Wednesday
            // (DAY_OF_WEEK 4), SUNDAY (1) minus 4 moves three days back.
            gridStart.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - first.get(Calendar.DAY_OF_WEEK));
            // Rounding instead of truncating keeps a day that is an hour short, across a
            // daylight-saving change, from counting as one day fewer.
            index = Math.round((date.getTimeInMillis() - gridStart.getTimeInMillis()) / 86400000.0);
            // The grid holds 42 cells, six weeks of seven days. Outside it the calendar is paged
            // one month toward the date, and the grid start is worked out again for the new month.
            if (index >= 0 && index < 42) break;
            (index < 0 ? detail.previousButton : detail.nextButton).performClick();
            first.add(Calendar.MONTH, index < 0 ? -1 : 1);
        }
        View month = detail.calendarView.getChildAt(1);
        // Aims at the centre of the cell: index 10 is column 3, row 1, so x is 3.5/7 of the width
        // and y is 1.5/6 of the height.
        float x = (index % 7 + 0.5f) * month.getWidth() / 7f, y = (index / 7 + 0.5f) * month.getHeight() / 6f;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down event and an up event 50 ms later at the same point register as a tap on that
        // cell.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void showsStreaksMonthProgressCalendarChartAndNotes() {
        Table_Habit water = habit("water", "Water", 0, 1);
        water.setCustomTarget(true);
        water.setUnit("杯");
        water.setAmount(8);
        water.setUnit_amount(1);
        // The setters only change the object in memory; update by id writes the custom target to
        // the stored row.
        water.update(water.getId());
        sign("water", day(0), 8, "");
        sign("water", day(-1), 9, "so thirsty");
        sign("water", day(-2), 3, "");          // short of the target: breaks the run
        sign("water", day(-3), 8, "");
        HabitDetailActivity detail = open("water");
        assertEquals("Water", detail.titleView.getText().toString());
        // Three of the four days reach the target of 8, so insisted is 3. The current run is today
        // and yesterday, 2. The day three days ago stands alone, so the longest run is also 2.
        assertEquals("3", detail.insistedView.getText().toString());
        assertEquals("2", detail.consistentView.getText().toString());
        assertEquals("2", detail.maxConsistentView.getText().toString());
        Calendar today = day(0);
        int done = 0;
        // Only days that met the target count, and only those in the current month, because early
        // in a month the earlier days fall in the previous one. The percentage uses integer
        // division: 3 days in a 31-day month gives 9.
        for (int d : new int[]{0, -1, -3}) if (day(d).get(Calendar.MONTH) == today.get(Calendar.MONTH)) done++;
        assertEquals(String.format("%d月打卡进度：%d%%", today.get(Calendar.MONTH) + 1,
                done * 100 / today.getActualMaximum(Calendar.DAY_OF_MONTH)), detail.signProgressView.getText().toString());
        assertEquals(String.format("共打卡%d天", done), detail.countMonthView.getText().toString());
        // Nine cups against a target of eight shows as 100, so the percentage is capped.
        assertEquals("100", scheme(detail, day(-1)));
        assertEquals("37", scheme(detail, day(-2)));   // 3 of 8
        assertEquals(View.VISIBLE, detail.completionChart.getVisibility());
        BarDataSet bars = detail.completionChart.getData().getDataSets().get(0);
        // Bars are indexed by day of month minus one, so today's bar holds today's eight cups.
        assertEquals(8f, bars.getEntries().get(today.get(Calendar.DAY_OF_MONTH) - 1).getY(), 0f);
        boolean noteInMonth = day(-1).get(Calendar.MONTH) == today.get(Calendar.MONTH);
        // The notes adapter is set after loading, so the wait needs it to be attached to the list
        // before its data is read.
        waitFor(() -> detail.ideaAdapter != null && detail.ideaRecyclerView.getAdapter() == detail.ideaAdapter);
        assertEquals(noteInMonth ? 1 : 0, detail.ideaAdapter.getData().size());
    }

    @Test
    public void checksInForAPastDayButNotAFutureDayOrAnArchivedHabit() {
        habit("read", "Read", 0, 1);
        HabitDetailActivity detail = open("read");
        tap(detail, day(1));
        // A future day opens no check-in dialog.
        assertNull(ShadowDialog.getLatestDialog());
        tap(detail, day(-2));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_finished).performClick();
        ((TextView) dialog.findViewById(R.id.et_habit_idea)).setText("late, but done");
        dialog.findViewById(R.id.btn_confirm).performClick();
        Table_Habit_SignRecord record = Table_Habit_SignRecord.getRecord("read", day(-2));
        // A plain "finished" check-in for a habit without a custom target is stored with completed
        // amount -1.
        assertEquals(-1, record.getCompleted_amount());
        assertEquals("late, but done", record.getIdea());
        assertEquals("1", detail.insistedView.getText().toString());
        assertEquals("100", scheme(detail, day(-2)));

        Table_Habit old = habit("old", "Old", 0, 2);
        Table_Habit.archive(detail, "old");
        HabitDetailActivity archived = open("old");
        // Without the reset, the dialog from the earlier tap would still be the latest one and the
        // null check below could not pass.
        ShadowDialog.reset();
        tap(archived, day(-1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void menu(HabitDetailActivity detail, int item) {
        AppUtils.lastClickTime = 0;   // the menu ignores clicks within 200 ms of the last one
        detail.toolbar.getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Waits for the confirmation dialog, accepts it, then resets so the next call cannot find this
     * same dialog again.
     */
    private static void confirm() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.reset();
    }

    @Test
    public void menuEditsFocusesArchivesRecoversAndDeletes() {
        habit("a", "Alpha", 1, 1);
        habit("b", "Beta", 1, 2);
        habit("c", "Gamma", 1, 3);
        // A sign record for Beta lets the delete step below show that its records are removed
        // along with the habit.
        sign("b", day(0), -1, "");
        HabitDetailActivity detail = open("b");
        menu(detail, R.id.item_habit_edit);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(HabitEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("b", edit.getStringExtra("habit_uuid"));
        menu(detail, R.id.item_habit_focus);
        Intent focus = shadowOf(detail).getNextStartedActivity();
        assertEquals(TomatoActivity.class.getName(), focus.getComponent().getClassName());
        // The focus screen gets relateType 2 and the habit's uuid as relateAbstract, which tie the
        // session to this habit.
        assertEquals(2, focus.getIntExtra("relateType", 0));
        assertEquals("b", focus.getStringExtra("relateAbstract"));

        menu(detail, R.id.item_habit_archive);
        confirm();
        assertTrue(detail.isFinishing());
        assertTrue(Table_Habit.getByUUID("b").isFinished());
        assertEquals(2, Table_Habit.getByUUID("c").getSeq());   // Gamma moves up into Beta's place

        detail = open("b");
        // Recover asks for no confirmation: the screen closes right after the menu action.
        menu(detail, R.id.item_habit_recover);
        assertTrue(detail.isFinishing());
        assertEquals(false, Table_Habit.getByUUID("b").isFinished());
        assertEquals(3, Table_Habit.getByUUID("b").getSeq());   // back at the end of its period

        detail = open("b");
        menu(detail, R.id.item_habit_delete);
        confirm();
        assertNull(Table_Habit.getByUUID("b"));
        // Deleting the habit also removes every sign record with its uuid.
        List<Table_Habit_SignRecord> left = LitePal.where("habit_uuid = ?", "b").find(Table_Habit_SignRecord.class);
        assertTrue(left.isEmpty());
    }

    @Test
    public void deletingAHabitClosesTheGapInItsPeriodAndAnArchivedOneMovesNoOther() {
        // Four habits share one period with seq values 1 to 4, and the last one is archived before
        // any delete.
        habit("a", "Alpha", 1, 1);
        habit("b", "Beta", 1, 2);
        habit("c", "Gamma", 1, 3);
        habit("old", "Old", 1, 4);
        Table_Habit.archive(RuntimeEnvironment.getApplication(), "old");
        menu(open("b"), R.id.item_habit_delete);
        confirm();
        // Deleting Beta leaves Alpha at 1 and moves Gamma from 3 down to 2.
        assertEquals(1, Table_Habit.getByUUID("a").getSeq());
        assertEquals(2, Table_Habit.getByUUID("c").getSeq());
        menu(open("old"), R.id.item_habit_delete);
        confirm();
        assertNull(Table_Habit.getByUUID("old"));
        // Deleting the archived habit leaves the active habits' seq values unchanged.
        assertEquals(1, Table_Habit.getByUUID("a").getSeq());
        assertEquals(2, Table_Habit.getByUUID("c").getSeq());
    }
}
