/*
 * Runs Table_Schedule_Repeat through LitePal on a plain LitePalApplication. It saves three rows
 * and finds them by schedule and by uuid. It also runs an ordered query, a partial update by id,
 * and single and bulk deletes.
 */
package com.valrovia.todo.DataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Repeat;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A table class of the app through LitePal (tables from assets/litepal.xml). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class LitePalTableTest {

    /**
     * Every row gets the same week pattern and end date; only the uuid, schedule and frequency
     * differ.
     */
    private static Table_Schedule_Repeat repeat(String uuid, String schedule, int frequency) {
        Table_Schedule_Repeat r = new Table_Schedule_Repeat();
        r.setUuid(uuid);
        r.setSchedule_uuid(schedule);
        r.setFrequency(frequency);
        r.setWeekRepeat("1|3");
        // A fixed epoch millisecond value, so the Date can be compared exactly after it is read
        // back.
        r.setEnd(new Date(1700000000000L));
        return r;
    }

    @Test
    public void savesQueriesUpdatesAndDeletes() {
        Table_Schedule_Repeat a = repeat("a", "s1", 1);
        assertTrue(a.save());
        // After save, the object knows it is stored and holds its new row id.
        assertTrue(a.isSaved() && a.getId() > 0);
        assertTrue(repeat("b", "s1", 3).save());
        assertTrue(repeat("c", "s2", 2).save());

        // Only c belongs to s2, so the lookup by schedule has one possible match here.
        Table_Schedule_Repeat c = Table_Schedule_Repeat.getRepeatByScheduleUUID("s2");
        assertEquals("c", c.getUuid());
        assertEquals(2, c.getFrequency());
        assertEquals("1|3", c.getWeekRepeat());
        assertEquals(1700000000000L, c.getEnd().getTime());
        // A schedule with no matching row gives null.
        assertNull(Table_Schedule_Repeat.getRepeatByScheduleUUID("none"));

        // Ordering by frequency descending puts b (3) ahead of a (1).
        List<Table_Schedule_Repeat> s1 = LitePal.where("schedule_uuid = ?", "s1").order("frequency desc")
                .find(Table_Schedule_Repeat.class);
        assertEquals(2, s1.size());
        assertEquals("b", s1.get(0).getUuid());
        assertEquals("a", s1.get(1).getUuid());

        // update writes only fields off their default, and those named by setToDefault.
        Table_Schedule_Repeat change = new Table_Schedule_Repeat();
        change.setInterval(7);
        change.setToDefault("frequency");
        // One row changes: interval becomes 7 and frequency is reset to 0, while schedule_uuid,
        // left null on the change object, keeps s1.
        assertEquals(1, change.update(a.getId()));
        Table_Schedule_Repeat a2 = Table_Schedule_Repeat.getRepeatByUUID("a");
        assertEquals(7, a2.getInterval());
        assertEquals(0, a2.getFrequency());
        assertEquals("s1", a2.getSchedule_uuid());

        // delete on a loaded row removes it and reports one row.
        assertEquals(1, a2.delete());
        assertNull(Table_Schedule_Repeat.getRepeatByUUID("a"));
        // With a gone, only b is left under s1, so one row is deleted and c alone remains.
        assertEquals(1, LitePal.deleteAll(Table_Schedule_Repeat.class, "schedule_uuid = ?", "s1"));
        assertEquals(1, LitePal.findAll(Table_Schedule_Repeat.class).size());
    }
}
