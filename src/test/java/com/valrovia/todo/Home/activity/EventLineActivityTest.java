/*
 * Stores focus sessions as Table_TimeSpent rows through focus and checks EventLineActivity's list.
 * With no rows, the list shows the empty view. Otherwise rows are grouped by day, newest first: a
 * DateBlock, then for each tomato a TimeBlock followed by its TimeSpent sessions. The context-menu
 * delete is checked on a block and on a session. open polls until the adapter's load-more status
 * reaches End, so each assertion sees the fully loaded list. deleteFromMenu picks the menu entry,
 * confirms the dialog and idles the looper.
 */
package com.valrovia.todo.Home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import com.valrovia.todo.DataBase.Table_TimeSpent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Home.viewHolder.VH_Time_Block;
import com.valrovia.todo.Home.viewHolder.VH_Time_Spent;

import org.litepal.LitePal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dates.DateUtils;
import timeline.DateBlock;
import timeline.TimeBlock;
import timeline.TimeSpent;

/** "My day" event line, opened with the intent of the settings row; its rows' menus. */
@RunWith(RobolectricTestRunner.class)
public class EventLineActivityTest {

    private static Table_TimeSpent focus(String tomato, Calendar begin, long seconds) {
        Table_TimeSpent row = new Table_TimeSpent();
        // The uuid joins the tomato id and the begin time in milliseconds, so two sessions of one
        // tomato at different times get different ids.
        row.setUuid(tomato + begin.getTimeInMillis());
        row.setSecondaryType(Table_TimeSpent.type_tomatoFocus);
        row.setTomato_uuid(tomato);
        row.setBeginTime(begin.getTime());
        row.setDuration(seconds);
        // Asserting the save makes the test fail here if a row could not be stored.
        assertTrue(row.save());
        return row;
    }

    /** Long-presses view and picks the delete entry of its context menu, then confirms. */
    private static void deleteFromMenu(EventLineActivity activity, android.view.View view) throws Exception {
        com.valrovia.todo.ContextMenus.pick(activity, view, com.valrovia.todo.R.id.item_eventLine_delete);
        // The confirm button ignores clicks that come too soon after the last one, so the shared
        // click time is cleared first.
        app.toolkit.AppUtils.lastClickTime = 0;
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.valrovia.todo.R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen and waits until the loader has handed over every batch. */
    private static EventLineActivity open() throws InterruptedException {
        EventLineActivity activity = Robolectric.buildActivity(EventLineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventLineActivity.class)).setup().get();
        // At most 500 rounds: each one advances the looper clock by 10 ms and sleeps 10 ms of real
        // time, so work on another thread can finish and hand its batches over.
        for (int i = 0; i < 500 && (activity.eventList.getAdapter() == null
                || activity.eventAdapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.End); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void noRecordsShowsTheEmptyView() throws InterruptedException {
        EventLineActivity activity = open();
        assertTrue(activity.eventAdapter.getData().isEmpty());
        // The library wraps the empty layout in its own frame.
        assertSame(activity.eventAdapter.getEmptyLayout(), activity.eventList.getChildAt(0));
        TextView empty = (TextView) ((ViewGroup) activity.eventAdapter.getEmptyLayout().getChildAt(0)).getChildAt(0);
        assertEquals("今天还没有记录", empty.getText().toString());
    }

    @Test
    public void showsFocusSessionsGroupedByDayNewestFirst() throws InterruptedException {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        // Starting at five past midnight keeps today's session and both of yesterday's sessions on
        // their own days.
        today.set(Calendar.MINUTE, 5);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        focus("t1", yesterday, 1500);
        Calendar later = (Calendar) yesterday.clone();
        later.add(Calendar.MINUTE, 30);
        focus("t1", later, 1500);
        focus("t2", today, 600);

        EventLineActivity activity = open();
        List<String> rows = new ArrayList<>();
        for (Object node : activity.eventAdapter.getData()) {
            rows.add(node.getClass().getSimpleName());
        }
        // Today comes first (date, t2's block, t2's session), then yesterday (date, t1's block,
        // t1's two sessions).
        assertEquals(List.of("DateBlock", "TimeBlock", "TimeSpent", "DateBlock", "TimeBlock", "TimeSpent", "TimeSpent"), rows);
        assertTrue(DateUtils.isSameDay(((DateBlock) activity.eventAdapter.getData().get(0)).date, today));
        // Index 4 is t1's block, whose duration is the sum of its two 1500-second sessions.
        assertEquals(3000, ((TimeBlock) activity.eventAdapter.getData().get(4)).duration);
        assertEquals(1500, ((TimeSpent) activity.eventAdapter.getData().get(5)).duration);
    }

    @Test
    public void aRowsMenuUnlinksItsSessionAndABlocksMenuDeletesItsSessions() throws Exception {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 5);
        Table_TimeSpent linked = focus("t1", today, 1500);
        // relateType 1, with a related uuid and content, links this session to something;
        // unlinking it should clear the type to 0 and the uuid to null.
        linked.setRelateType(1);
        linked.setRelate_uuid("s1");
        linked.setRelate_content("report");
        linked.update(linked.getId());
        Calendar later = (Calendar) today.clone();
        later.add(Calendar.MINUTE, 40);
        focus("t2", later, 600);

        EventLineActivity activity = open();
        RecyclerView list = activity.eventList;
        // Rows newest first: date, t2's block and session, t1's block and session.
        deleteFromMenu(activity, ((VH_Time_Block) list.findViewHolderForAdapterPosition(1)).cl_container);
        // Deleting t2's block removes its session from the table, leaving only the linked row. The
        // list shrinks to three rows: the date, t1's block and t1's session.
        assertEquals(List.of(linked.getUuid()), LitePal.findAll(Table_TimeSpent.class).stream().map(Table_TimeSpent::getUuid).toList());
        assertEquals(3, activity.eventAdapter.getData().size());

        // Position 2 is now t1's session. Deleting from its menu keeps the row but removes its
        // link.
        deleteFromMenu(activity, ((VH_Time_Spent) list.findViewHolderForAdapterPosition(2)).tv_content);
        Table_TimeSpent unlinked = LitePal.where("uuid = ?", linked.getUuid()).findFirst(Table_TimeSpent.class);
        assertEquals(0, unlinked.getRelateType());
        assertNull(unlinked.getRelate_uuid());

        // The last block goes with its date, and the list is empty.
        deleteFromMenu(activity, ((VH_Time_Block) list.findViewHolderForAdapterPosition(1)).cl_container);
        assertTrue(activity.eventAdapter.getData().isEmpty());
    }
}
