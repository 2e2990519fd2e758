/*
 * Robolectric test of the schedule settings screen. It turns off three switches and picks a
 * default date and priority, then checks the MMKV values and the list's strike-through. Finally it
 * checks that a new task from the add dialog starts with the chosen defaults.
 */
package com.valrovia.todo.Schedule.activity;

import static com.valrovia.todo.Schedule.ScheduleKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_addTest;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dates.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class ScheduleSettingsActivityTest {
    @After
    public void tearDown() {
        reset();
    }

    /**
     * Clicks an option in the newest dialog. It climbs from the view showing the text up to the
     * row that sits directly in the RecyclerView and presses that row, not the text view.
     */
    static void choose(String option) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View row = withText(dialog, option);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        press(row);
    }

    @Test
    public void switchesAndDefaultsAreKeptAndUsed() {
        task("done", days(0), true);
        ScheduleMainFragment main = openSchedule();
        // Expand the 已完成 (completed) group so the finished task's row is on screen.
        press(row(shown(main).scheduleList, "已完成"));
        TextView done = (TextView) withText(shown(main).scheduleList, "done");
        // With the settings untouched, a finished title is drawn struck through.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, done.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        pressDrawer(main, "设置");
        ScheduleSettingsActivity settings = start(ScheduleSettingsActivity.class, started(main.requireActivity()));
        press(settings.findViewById(R.id.cl_deleteConfirm));
        press(settings.findViewById(R.id.cl_showCross));
        press(settings.findViewById(R.id.cl_autoDeleteRemind));
        press(settings.findViewById(R.id.cl_defaultDate));
        // 明天 means tomorrow; the date dialog's rows are picked by their text.
        choose("明天");
        press(settings.findViewById(R.id.cl_defaultPriority));
        choose("优先级3");
        assertEquals("明天", settings.defaultDateText.getText().toString());
        assertEquals("优先级3", settings.defaultPriorityText.getText().toString());

        MMKV kv = MMKV.mmkvWithID("mmkv_Schedule");
        // The fallback passed to getBoolean is true, so false here means one press stored false
        // for each switch.
        assertFalse(kv.getBoolean("deleteConfirm", true));
        assertFalse(kv.getBoolean("showCross", true));
        assertFalse(kv.getBoolean("autoDeleteRemind", true));
        // The same TextView lost its strike after showCross was turned off, without the list being
        // reopened.
        assertEquals(0, done.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        Dialog_Schedule_add add = Dialog_Schedule_addTest.tapAdd(main);
        assertEquals(3, add.scheduleItem.priority);
        // Only the day of year is compared, so the test does not depend on the time of day carried
        // by the default deadline.
        assertEquals(DateUtils.getTomorrowStart().get(Calendar.DAY_OF_YEAR), DateUtils.toCalendar(add.scheduleItem.deadline).get(Calendar.DAY_OF_YEAR));
    }
}
