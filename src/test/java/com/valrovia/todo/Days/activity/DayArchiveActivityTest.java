/*
 * Drives the archive screen through Robolectric against the days table. archived(...) seeds
 * archived days with a chosen archive time, and enter(...) types a keyword and presses Enter to
 * run a search. The single test checks the list order, the search filter and restoring a day from
 * a row's long-press dialog. Every check reads the titles shown in archive.archiveList, so each
 * step idles the main looper before asserting.
 */
package com.valrovia.todo.Days.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;

import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Days.DayTestBase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The archive screen, opened from the days drawer's 归档 row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DayArchiveActivityTest extends DayTestBase {

    /**
     * Creates the day through DayTestBase and then marks it archived with the given time. The
     * title also serves as the uuid, as the later Table_Day.getByUUID(title) lookups show.
     */
    private static void archived(String title, String archiveTime) {
        day(title, 2, 3, false, true);
        Table_Day.updateArchive(title, true, archiveTime);
    }

    /**
     * The search runs on the Enter key, not on a text change, so setting the text alone would
     * leave the list as it was. idle() lets the resulting refresh reach the list.
     */
    private static void enter(DayArchiveActivity archive, String keyword) {
        archive.searchInput.setText(keyword);
        archive.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    @Test
    public void listsArchivedDaysInArchiveOrderSearchesTitlesAndRestores() {
        // Archive times 5, 3 and 7 are inserted out of order. The list must come back sorted by
        // them as mountain (3), sea trip (5), sea view (7), and the unarchived "open" must not
        // appear.
        archived("sea trip", "5");
        archived("mountain", "3");
        archived("sea view", "7");
        day("open", 2, 3, false, false);
        DayArchiveActivity archive = open(DayArchiveActivity.class, null, null);
        assertEquals(Arrays.asList("mountain", "sea trip", "sea view"), titles(archive.archiveList));

        enter(archive, "sea");
        assertEquals(Arrays.asList("sea trip", "sea view"), titles(archive.archiveList));
        // A blank keyword starts no search: the shown result stays.
        enter(archive, "   ");
        assertEquals(Arrays.asList("sea trip", "sea view"), titles(archive.archiveList));

        // Long-pressing the first shown row, "sea trip", opens an AlertDialog whose item at
        // position 1 must restore it. Afterwards the day is no longer archived and only "sea view"
        // remains in the filtered list.
        archive.archiveList.getChildAt(0).performLongClick();
        idle();
        ListView items = ((AlertDialog) dialog()).getListView();
        items.performItemClick(items.getChildAt(1), 1, items.getItemIdAtPosition(1));
        idle();
        assertFalse(Table_Day.getByUUID("sea trip").isArchive());
        assertEquals(Arrays.asList("sea view"), titles(archive.archiveList));
    }
}
