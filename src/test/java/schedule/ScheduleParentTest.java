/*
 * Checks how finishing a to-do treats its calendar event, using the ScheduleKit helpers. withEvent
 * writes an event id of 7 into the to-do's database row. eventOf reads that id back from the
 * database. The first case relies on autoDeleteRemind being on without setting it; the second
 * turns it off in MMKV first.
 */
package schedule;

import static com.valrovia.todo.Schedule.ScheduleKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.provider.CalendarContract;

import com.tencent.mmkv.MMKV;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finishing a to-do and its calendar event: autoDeleteRemind decides whether the event goes. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleParentTest {
    @After
    public void tearDown() {
        // Runs ScheduleKit.reset() after every test, passed or failed.
        reset();
    }

    private static ScheduleParent withEvent(String title) {
        ScheduleParent p = task(title, days(1), false);
        ContentValues event = new ContentValues();
        event.put("calevent_id", 7);
        // Writes calevent_id to the row matched by uuid directly in LitePal, so the object
        // returned by task() is not changed. The method therefore reloads it by uuid.
        LitePal.updateAll(Table_Schedule_Parent.class, event, "uuid = ?", p.uuid);
        return ScheduleParent.findByUuid(p.uuid);
    }

    private static long eventOf(ScheduleParent p) {
        // Reads from the row, not the object, so the assertions check what updateFinish stored.
        return LitePal.where("uuid = ?", p.uuid).findFirst(Table_Schedule_Parent.class).getCalEvent_ID();
    }

    @Test
    public void finishingRemovesTheCalendarEventOnlyWhileAutoDeleteIsOn() {
        ScheduleParent on = withEvent("on");
        on.updateFinish(RuntimeEnvironment.getApplication(), true);
        // With the flag on, the event id becomes -1, and the first URI the shadow resolver records
        // as deleted is the events table.
        assertEquals(-1, eventOf(on));
        assertEquals(CalendarContract.Events.CONTENT_URI,
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getDeletedUris().get(0));

        // This store id and key must be the ones updateFinish reads.
        MMKV.mmkvWithID("mmkv_Schedule").encode("autoDeleteRemind", false);
        ScheduleParent off = withEvent("off");
        off.updateFinish(RuntimeEnvironment.getApplication(), true);
        // With the flag off, finishing leaves the stored event id at 7.
        assertEquals(7, eventOf(off));
    }
}
