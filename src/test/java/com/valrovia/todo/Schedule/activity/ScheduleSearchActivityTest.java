/*
 * Robolectric test that seeds five tasks, opens the search screen from the drawer entry 搜索
 * (search), and checks two things. A padded query matches titles in every group, including
 * finished and undated tasks. A blank query then empties the results.
 */
package com.valrovia.todo.Schedule.activity;

import static com.valrovia.todo.Schedule.ScheduleKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleSearchActivityTest {
    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void searchMatchesTitlesInEveryBoxAndBlankClears() {
        // Four titles contain milk: one overdue, one due in five days, one finished today and one
        // with no date; only bread should stay out of the results.
        task("buy milk", days(-3), false);
        task("milk the cow", days(5), false);
        task("old milk", days(0), true);
        task("bread", days(0), false);
        task("milkshake", null, false);
        ScheduleMainFragment main = openSchedule();
        pressDrawer(main, "搜索");
        Intent intent = started(main.requireActivity());
        ScheduleSearchActivity search = start(ScheduleSearchActivity.class, intent);
        // The adapter only exists once the activity has loaded, so typing waits for it.
        waitFor(() -> search.adapter != null);

        search.contentEdit.setText(" milk ");
        search.searchButton.performClick();
        waitFor(() -> boxes(search.adapter).size() == 4);
        // Results come in group order (overdue, future, no date, completed), not seed order; old
        // milk is due today but finished, so it sits under 已完成.
        assertEquals(Arrays.asList("已逾期: buy milk", "将来: milk the cow", "无日期: milkshake", "已完成: old milk"),
                boxes(search.adapter));

        // A query of only spaces clears the list instead of matching every title.
        search.contentEdit.setText("   ");
        search.searchButton.performClick();
        waitFor(() -> search.adapter.getData().isEmpty());
    }
}
