/*
 * Builds habits and check-ins with the HabitTestData helpers and checks three values that
 * Table_Habit_SignRecord computes: the current streak, the best streak and the total of completed
 * days. A check-in with amount -1 counts as done, and one with amount 0 counts as not done.
 */
package com.valrovia.todo.DataBase;

import static com.valrovia.todo.HabitFormation.HabitTestData.day;
import static com.valrovia.todo.HabitFormation.HabitTestData.habit;
import static com.valrovia.todo.HabitFormation.HabitTestData.sign;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.toolkit.ValueArrays;
import dates.DateUtils;

/** Streaks of habits that repeat on weekdays (repeatType 0) or N times a week (1), as the habit screens show them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class Table_Habit_SignRecordTest {

    @Test
    public void aMissedDayEndsTheCurrentRunAndTheBestRunIsKept() {
        habit("read", "Read", 0, 1);
        // The signed days are today, yesterday, and four to seven days ago; day -3 has no record
        // at all.
        for (int d : new int[]{0, -1, -4, -5, -6, -7}) sign("read", day(d), -1, "");
        sign("read", day(-2), 0, "");   // an undone check-in counts for nothing
        // The current run is today and yesterday, 2, because day -2 is undone. The best run is
        // days -4 to -7, 4, and the total is the six done days. A habit that doesn't exist has a
        // run of 0.
        assertEquals(2, Table_Habit_SignRecord.getCurConsistent("read"));
        assertEquals(4, Table_Habit_SignRecord.getMaxConsistent("read"));
        assertEquals(6, Table_Habit_SignRecord.getTotalInsisted("read"));
        assertEquals(0, Table_Habit_SignRecord.getCurConsistent("none"));
    }

    @Test
    public void daysTheHabitIsNotDueDoNotBreakTheRun() {
        boolean[] due = new boolean[7];
        // Only the weekdays of today, two days ago and four days ago are due; these fall on
        // distinct weekdays, so days -1 and -3 are off.
        for (int d : new int[]{0, -2, -4}) due[day(d).get(Calendar.DAY_OF_WEEK) - 1] = true;
        for (String uuid : new String[]{"kept", "broken"}) {
            Table_Habit h = habit(uuid, uuid, 0, 1);
            h.setRepeat_weekday(ValueArrays.joinBooleans(due));
            h.update(h.getId());
            sign(uuid, day(0), -1, "");
            sign(uuid, day(-4), -1, "");
        }
        // kept is signed on all three due days and runs 3. broken misses day -2, so each of its
        // two check-ins stands alone and both of its runs are 1.
        sign("kept", day(-2), -1, "");
        assertEquals(3, Table_Habit_SignRecord.getCurConsistent("kept"));
        assertEquals(3, Table_Habit_SignRecord.getMaxConsistent("kept"));
        assertEquals(1, Table_Habit_SignRecord.getCurConsistent("broken"));
        assertEquals(1, Table_Habit_SignRecord.getMaxConsistent("broken"));
    }

    @Test
    public void aWeeklyQuotaCountsTheSignInsOfEachWeekAndAnEmptyWeekEndsTheRun() {
        Table_Habit h = habit("gym", "Gym", 0, 1);
        h.setRepeatType(1);
        h.setRepeat_weekTime(3);
        h.update(h.getId());
        // Three check-ins fall on the first three days of the week one week back and of the week
        // three weeks back; the week two weeks back and the current week have none.
        for (int week : new int[]{-7, -21}) {
            for (int i = 0; i < 3; i++) {
                Calendar c = DateUtils.weekRange(day(week)).first;
                c.add(Calendar.DAY_OF_MONTH, i);
                sign("gym", c, -1, "");
            }
        }
        // The expected value is 3, not 6. The empty week in between ends the run, while the
        // current week, with nothing yet, does not, so the run is last week's three check-ins.
        assertEquals(3, Table_Habit_SignRecord.getCurConsistent("gym"));
        assertEquals(3, Table_Habit_SignRecord.getMaxConsistent("gym"));
    }
}
