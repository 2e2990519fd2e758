/*
 * Robolectric tests of the days tab inside DaysActivity, built on the DayTestBase helpers that
 * write days, labels and links and that idle the looper and read dialogs. They check the list's
 * order, the drawer's type and label filters, the lunar date display, the label badge, the stored
 * layout style, the tap that flips a row between duration and date, and the long-press menu.
 * main() opens a fresh activity on each call, so a second call shows what a newly built list reads
 * from the database and MMKV.
 */
package com.valrovia.todo.Days.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.DataBase.day.Table_DayRecord;
import com.valrovia.todo.DataBase.day.Table_Link_Day_Label;
import com.valrovia.todo.Days.DayTestBase;
import com.valrovia.todo.Days.activity.DayEditActivity;
import com.valrovia.todo.Days.activity.DayLabelActivity;
import com.valrovia.todo.Days.activity.DayLabelActivity.DayLabelAdapter.DayLabelViewHolder;
import com.valrovia.todo.Days.activity.DaysActivity;
import com.valrovia.todo.R;

import app.day.Day;
import app.days.adapter.UnarchiveDayAction;
import db.DbHelper;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** The days tab (DayMainFragment, as DaysActivity and the main screen's tab 3 host it). */
@RunWith(RobolectricTestRunner.class)
public class DayMainFragmentTest extends DayTestBase {

    private DayMainFragment main() {
        DaysActivity activity = open(DaysActivity.class, null, null);
        return (DayMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static RecyclerView list(DayMainFragment main) {
        // The rows live in the child currentFragment's view, so this follows whichever list the
        // drawer chose last.
        return main.currentFragment.requireView().findViewById(R.id.rv_day);
    }

    private static void drawerRow(DayMainFragment main, int position) {
        // Positions are children as laid out: tapping row 7 lists the visible labels from row 8 on
        // in their order, so 8 is the first label and 9 the second, as the label tests use them.
        main.sliderView.getRecyclerView().getChildAt(position).performClick();
        idle();
    }

    private static void contextItem(View row, int item) {
        row.performLongClick();
        idle();
        // The long press opens an AlertDialog list; performItemClick passes the child, its
        // position and its id as a real tap would. The tests use item 1 for edit, 2 pin, 3 archive
        // and 4 delete.
        ListView items = ((AlertDialog) dialog()).getListView();
        items.performItemClick(items.getChildAt(item), item, items.getItemIdAtPosition(item));
        idle();
    }

    @Test
    public void listsByTypeTodayFirstThenPinnedUpcomingAscendingPastDescendingArchivedHidden() {
        // Worked order: "today" is 0 days away and goes first, pinned "pinned" (+30) comes next,
        // then upcoming "soon" (+3) and "later" (+10), then past "recent" (-2) before "old" (-20);
        // the archived "stored" is left out.
        day("recent", 2, -2, false, false);
        day("later", 2, 10, false, false);
        day("today", 1, 0, false, false);
        day("old", 2, -20, false, false);
        day("pinned", 2, 30, true, false);
        day("soon", 2, 3, false, false);
        day("stored", 2, 4, false, true);
        day("born", 3, -400, false, false);
        DayMainFragment main = main();
        // A birthday counts to its next return (330 days on), so it sits among the upcoming days.
        assertEquals(Arrays.asList("today", "pinned", "soon", "later", "born", "recent", "old"), titles(list(main)));

        // Drawer row 2 keeps only type-2 days, so "today" (type 1) and "born" (type 3) drop out
        // while the order stays the same.
        drawerRow(main, 2);
        assertEquals("倒数日", main.toolbar.getTitle().toString());
        assertEquals(Arrays.asList("pinned", "soon", "later", "recent", "old"), titles(list(main)));
    }

    @Test
    public void aPinnedDayOfTodayListsBeforeAnotherOfTodayWhicheverWasAddedFirst() {
        day("plain", 2, 0, false, false);
        day("pinned", 2, 0, true, false);
        assertEquals(Arrays.asList("pinned", "plain"), titles(list(main())));
        // Adding the two days in the other order shows that the pin decides their order, not the
        // order of insertion.
        LitePal.deleteAll(Table_Day.class);
        day("pinned", 2, 0, true, false);
        day("plain", 2, 0, false, false);
        assertEquals(Arrays.asList("pinned", "plain"), titles(list(main())));
    }

    @Test
    public void aYearlyLunarAnniversaryShowsItsLunarDateAndCountsToItsNextReturn() {
        Table_Day moon = day("moon", 1, 0, false, false);
        Calendar march24 = Calendar.getInstance();
        // clear() drops the time of day and other fields of now, so the stored date is exactly
        // that midnight; with lunar and repeat type 3 the row shows the lunar form of the date.
        march24.clear();
        march24.set(2023, Calendar.MARCH, 24);
        moon.setDate(march24.getTime());
        moon.setLunar(true);
        moon.setRepeat_type(3);
        moon.update(moon.getId());
        View row = list(main()).getChildAt(0);
        assertEquals("2023癸卯年闰二月初三", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        // It comes back every lunar year, so it is never past.
        assertNotEquals("已过", ((TextView) row.findViewById(R.id.tv_durationState)).getText().toString());
    }

    @Test
    public void listsTheDaysOfOneVisibleLabel() {
        day("a", 2, 4, false, false);
        day("b", 2, 6, false, false);
        day("c", 1, -6, false, false);
        label("L1", "Work", 1, false);
        label("L2", "Home", 2, false);
        label("L3", "Secret", 3, true);
        link("a", "L2");
        link("c", "L2");
        link("b", "L1");
        DayMainFragment main = main();
        // The badge counts the visible labels: two of the three, since "Secret" is made hidden.
        assertEquals("2", main.commonLabelItem.getBadge().getText(main.requireContext()));

        drawerRow(main, 7);
        drawerRow(main, 9);
        assertEquals("Home", main.toolbar.getTitle().toString());
        assertEquals(Arrays.asList("a", "c"), titles(list(main)));
        // A day of another label, taken back from the archive, stays out of this label's list.
        day("d", 2, 5, false, true);
        link("d", "L1");
        new UnarchiveDayAction(Day.findByUuid("d")).run();
        idle();
        assertEquals(Arrays.asList("a", "c"), titles(list(main)));

        // Hiding a label on the label screen takes it out of the drawer.
        DayLabelActivity labels = open(DayLabelActivity.class, null, null);
        // Adapter position 1 holds "Home" here; hiding it through the row's menu reaches the open
        // tab through DbHelper, so the badge and the drawer's sub-items drop to one.
        DayLabelViewHolder home = (DayLabelViewHolder) labels.labelList.findViewHolderForAdapterPosition(1);
        home.itemView.findViewById(R.id.btn_menu).performClick();
        home.menu.getMenu().performIdentifierAction(R.id.item_day_label_hide, 0);
        idle();
        assertEquals("1", main.commonLabelItem.getBadge().getText(main.requireContext()));
        assertEquals(1, main.commonLabelItem.getSubItems().size());

        // The days tab, once gone, takes its label listener off DbHelper.
        assertTrue(DbHelper.getInstance().listeners.contains(main.labelChangeListener));
        // commitNow removes the fragment at once, so the next line already sees its listener taken
        // off.
        main.getParentFragmentManager().beginTransaction().remove(main).commitNow();
        assertFalse(DbHelper.getInstance().listeners.contains(main.labelChangeListener));
    }

    @Test
    public void layoutStyleIsStoredAndRedrawsTheList() {
        day("a", 2, 4, false, false);
        label("L1", "Home", 1, false);
        link("a", "L1");
        DayMainFragment main = main();
        drawerRow(main, 7);
        drawerRow(main, 8);
        // A day saved under the shown label builds that label's list again.
        DbHelper.getInstance().updateLabels(Table_Day.getLabel("a"));
        idle();
        // The concise item stores 10 under "DayLayoutStyle" in the "mmkv_Days" store and redraws
        // the rows with view type 10.
        main.toolbar.getMenu().performIdentifierAction(R.id.item_style_concise, 0);
        idle();
        assertEquals(10, MMKV.mmkvWithID("mmkv_Days").getInt("DayLayoutStyle", -1));
        RecyclerView list = list(main);
        assertEquals(10, list.getChildViewHolder(list.getChildAt(0)).getItemViewType());
        // A list opened later draws its rows in the stored style.
        RecyclerView again = list(main());
        assertEquals(10, again.getChildViewHolder(again.getChildAt(0)).getItemViewType());
    }

    @Test
    public void tappingARowFlipsBetweenDurationAndDate() {
        // Storing style 10 before the list is built makes rows start in the concise layout, with
        // the date hidden.
        MMKV.mmkvWithID("mmkv_Days").putInt("DayLayoutStyle", 10);
        day("a", 2, 4, false, false);
        View row = list(main()).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_date).getVisibility());
        // Tapping the duration shows the date and hides the duration group; tapping the date
        // switches them back.
        row.findViewById(R.id.tv_duration).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_date).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.group_duration).getVisibility());
        row.findViewById(R.id.tv_date).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.tv_date).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.group_duration).getVisibility());
    }

    @Test
    public void longPressPinsArchivesEditsAndDeletesWithItsLinksAndRecords() {
        day("soon", 2, 3, false, false);
        day("later", 2, 10, false, false);
        day("last", 2, 20, false, false);
        // "last" gets a label link and a record so that deleting it can be shown to remove both.
        link("last", "L1");
        Table_DayRecord record = new Table_DayRecord("note");
        record.setUuid("r1");
        record.setDay_uuid("last");
        record.save();
        DayMainFragment main = main();
        RecyclerView list = list(main);

        // Pinning the second row, "later", moves it above "soon".
        contextItem(list.getChildAt(1), 2);
        assertTrue(Table_Day.getByUUID("later").isTop());
        assertEquals(Arrays.asList("later", "soon", "last"), titles(list));

        // Archiving the first row, now "later", takes it out of the list.
        contextItem(list.getChildAt(0), 3);
        assertTrue(Table_Day.getByUUID("later").isArchive());
        assertEquals(Arrays.asList("soon", "last"), titles(list));

        contextItem(list.getChildAt(0), 1);
        assertEquals(DayEditActivity.class.getName(), shadowOf(main.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        // Delete asks for confirmation first; confirming removes "last" with its links and records
        // and leaves only "soon".
        contextItem(list.getChildAt(1), 4);
        assertEquals("您确定删除该日子吗？", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        dialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        assertNull(Table_Day.getByUUID("last"));
        assertTrue(LitePal.where("day_uuid = ?", "last").find(Table_Link_Day_Label.class).isEmpty());
        assertTrue(LitePal.where("day_uuid = ?", "last").find(Table_DayRecord.class).isEmpty());
        assertEquals(Arrays.asList("soon"), titles(list));
    }
}
