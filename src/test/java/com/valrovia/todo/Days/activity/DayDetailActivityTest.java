/*
 * Opens the detail screen through Robolectric for days seeded by DayTestBase and reads its
 * TextViews by id. The first test checks the elapsed or remaining label, the year/month/day split
 * and that the seconds field keeps ticking. The second checks that an unknown or empty uuid
 * finishes the screen without disturbing an open DaysActivity. The third walks the toolbar menu:
 * pin, archive and restore toggle both the stored flags and the item titles, three items start
 * other screens with the same DayUuid extra, and delete removes the row after confirmation and
 * finishes the screen.
 */
package com.valrovia.todo.Days.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Days.DayTestBase;
import com.valrovia.todo.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** A day's detail, opened as a list row opens it (extra DayUuid). */
@RunWith(RobolectricTestRunner.class)
public class DayDetailActivityTest extends DayTestBase {

    /**
     * Reads a TextView's current text so assertions compare plain strings.
     */
    private static String text(DayDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void countsUpFromAPastDayAndDownToAComingOne() throws InterruptedException {
        // The third argument is a day offset: -400 puts "met" in the past and 40 puts "exam"
        // ahead, which decides between 已经 and 还剩.
        day("met", 2, -400, false, false);
        day("exam", 2, 40, false, false);
        DayDetailActivity detail = open(DayDetailActivity.class, "DayUuid", "met");
        assertEquals("met", text(detail, R.id.tv_title));
        assertEquals("已经", text(detail, R.id.tv_durationState));
        // 400 days: 1 year of 365 days, 1 month of 30, 5 days.
        assertEquals(Arrays.asList("1", "1", "5"), Arrays.asList(text(detail, R.id.tv_year), text(detail, R.id.tv_month), text(detail, R.id.tv_dayOfMonth)));
        // The seconds text is captured first, so a later difference proves a tick redrew it.
        String second = text(detail, R.id.tv_second);
        // The count reads the wall clock; the ticks come from the main looper's clock.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        // The real 1.1 s sleep lets the wall clock that the count reads move past a full second.
        // The shadow clock advance lets the looper run the pending tick that redraws the field.
        Thread.sleep(1100);
        idle();
        assertNotEquals(second, text(detail, R.id.tv_second));

        // A fresh detail screen for the future day must switch the state label.
        assertEquals("还剩", text(open(DayDetailActivity.class, "DayUuid", "exam"), R.id.tv_durationState));
    }

    @Test
    public void anUnknownDayClosesTheScreenAndLeavesTheListAlone() {
        day("a", 2, 3, false, false);
        DaysActivity days = open(DaysActivity.class, null, null);
        // A uuid with no row and an empty uuid must each make the detail screen finish itself at
        // startup.
        assertTrue(open(DayDetailActivity.class, "DayUuid", "gone").isFinishing());
        assertTrue(open(DayDetailActivity.class, "DayUuid", "").isFinishing());
        // The days list opened first still shows just "a", so the failed opens changed nothing
        // there.
        assertEquals(Arrays.asList("a"), titles((RecyclerView) days.findViewById(R.id.rv_day)));
    }

    @Test
    public void menuPinsArchivesRestoresOpensScreensAndDeletes() {
        day("met", 2, -40, false, false);
        DayDetailActivity detail = open(DayDetailActivity.class, "DayUuid", "met");
        Menu menu = detail.toolbar.getMenu();
        // Each menu action is followed by idle(), so the database write and the title swap are
        // done before the asserts. Pinning flips the title to 取消置顶 and archiving flips it to 恢复,
        // and the same archive item then restores the day.
        menu.performIdentifierAction(R.id.item_day_stickyTop, 0);
        idle();
        assertTrue(Table_Day.getByUUID("met").isTop());
        assertEquals("取消置顶", menu.findItem(R.id.item_day_stickyTop).getTitle().toString());
        menu.performIdentifierAction(R.id.item_day_archive, 0);
        idle();
        assertTrue(Table_Day.getByUUID("met").isArchive());
        assertEquals("恢复", menu.findItem(R.id.item_day_archive).getTitle().toString());
        menu.performIdentifierAction(R.id.item_day_archive, 0);
        idle();
        assertFalse(Table_Day.getByUUID("met").isArchive());

        // The two arrays are paired by index: the edit, share and time items must open
        // DayEditActivity, DayShareActivity and DayRecordActivity, each carrying "met" as DayUuid.
        // getNextStartedActivity consumes each intent, so the loop checks them one at a time.
        int[] items = {R.id.item_day_edit, R.id.item_day_share, R.id.item_day_time};
        Class<?>[] screens = {DayEditActivity.class, DayShareActivity.class, DayRecordActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            idle();
            Intent started = shadowOf(detail).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("met", started.getStringExtra("DayUuid"));
        }

        // Delete only takes effect after the dialog's confirm button. Then the row is gone and the
        // screen finishes.
        menu.performIdentifierAction(R.id.item_day_delete, 0);
        idle();
        dialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        assertNull(Table_Day.getByUUID("met"));
        assertTrue(detail.isFinishing());
    }
}
