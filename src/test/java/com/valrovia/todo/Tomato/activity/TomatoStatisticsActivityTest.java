/*
 * Seeds Table_TimeSpent rows straight into LitePal with row(), opens TomatoStatisticsActivity from
 * the focus home's toolbar, switches tabs with show() and reads amounts from the current tab's
 * fragment with text(). Rows are saved before the screen opens because the overview tab is read as
 * soon as next() returns. Type 1 rows are pomodoro focus tied to a tomato uuid, type 2 are rests,
 * and type 4 are count-up sessions tied to a chrono uuid.
 */
package com.valrovia.todo.Tomato.activity;

import static com.valrovia.todo.Tomato.TomatoTestKit.idle;
import static com.valrovia.todo.Tomato.TomatoTestKit.next;
import static com.valrovia.todo.Tomato.TomatoTestKit.openHome;
import static com.valrovia.todo.Tomato.TomatoTestKit.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.TomatoTestKit;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The statistics screen as the focus home's toolbar opens it: sums per overview, day, month and year. */
@RunWith(RobolectricTestRunner.class)
public class TomatoStatisticsActivityTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        TomatoTestKit.cleanUp();
    }

    private static void row(String tomato, String chrono, int type, Calendar begin, long seconds) {
        Table_TimeSpent row = new Table_TimeSpent();
        // Joining the three keys keeps a tomato's focus and rest rows distinct.
        row.setUuid(tomato + chrono + type);
        row.setType(type);
        row.setTomato_uuid(tomato);
        row.setChrono_uuid(chrono);
        row.setBeginTime(begin.getTime());
        row.setBeginHour(begin.get(Calendar.HOUR_OF_DAY));
        row.setDuration(seconds);
        row.save();
    }

    /**
     * Only hour and minute are set, so seconds and milliseconds keep the current time's values.
     */
    private static Calendar todayAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    private static String text(TomatoStatisticsActivity a, int id) {
        return ((TextView) a.currentFragment.requireView().findViewById(id)).getText().toString();
    }

    private static void show(TomatoStatisticsActivity a, int tab) {
        // Selects the tab and moves its indicator, then idles 500 ms so the tab's fragment is in
        // place before text() reads currentFragment.
        a.tabLayout.selectTab(a.tabLayout.getTabAt(tab), true);
        idle(500);
    }

    @Test
    public void sumsFocusTimeOverAllDaysADayAMonthAndAYear() {
        Calendar lastYear = todayAt(9);
        lastYear.add(Calendar.YEAR, -1);
        // Last year's 3600 s tomato falls only inside the all-days overview.
        row("t0", null, 1, lastYear, 3600);
        row("t1", null, 1, todayAt(9), 1500);
        row("t2", null, 1, todayAt(10), 1200);
        row("t2", null, 2, todayAt(10), 300);
        row(null, "c1", 4, todayAt(11), 600);
        Toolbar toolbar = openHome(null).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.item_tomato_statistics, 0);
        TomatoStatisticsActivity a = next(TomatoStatisticsActivity.class);

        // tomatoes (focus sessions of the pomodoro) and hours of focus, count-up included; rests are not focus
        assertEquals("3", text(a, R.id.tv_tomatoCount_amount));
        assertEquals("1.92", text(a, R.id.tv_tomatoDuration_amount));

        // Day tab: today's t1 and t2, and 1500 + 1200 + 600 = 3300 s shown as 55.00 minutes; it
        // loads after the switch, hence the polling, and the day before has none.
        show(a, 1);
        waitFor(() -> "2".equals(text(a, R.id.tv_tomatoCount_amount)));
        assertEquals("55.00", text(a, R.id.tv_tomatoDuration_amount));
        a.currentFragment.requireView().findViewById(R.id.btn_previous).performClick();
        waitFor(() -> "0".equals(text(a, R.id.tv_tomatoCount_amount)));
        assertEquals("昨天", text(a, R.id.tv_date));

        // Month tab: the same 3300 s as 0.92 hours, and the total count of 3 adds the count-up
        // session to the two tomatoes.
        show(a, 2);
        assertEquals("2", text(a, R.id.tv_tomatoCount_amount));
        assertEquals("0.92", text(a, R.id.tv_tomatoDuration_amount));
        assertEquals("3", text(a, R.id.tv_totalCount_amount));

        // The year tab matches the month because last year's row lies outside it, and with data
        // present the bar chart's no-data label is gone.
        show(a, 3);
        waitFor(() -> "2".equals(text(a, R.id.tv_tomatoCount_amount)));
        assertEquals("0.92", text(a, R.id.tv_tomatoDuration_amount));
        assertEquals(View.GONE, a.currentFragment.requireView().findViewById(R.id.tv_barNoData).getVisibility());
    }

    @Test
    public void overviewOfOneDayAveragesOverOneDayAndCountsEverySession() {
        // Only today's rows, so the overview covers a single day.
        row("t1", null, 1, todayAt(9), 1500);
        row("t2", null, 1, todayAt(10), 1200);
        row("t2", null, 2, todayAt(10), 300);
        row(null, "c1", 4, todayAt(11), 600);
        Toolbar toolbar = openHome(null).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.item_tomato_statistics, 0);
        TomatoStatisticsActivity a = next(TomatoStatisticsActivity.class);
        // two tomatoes and a count-up session; 3300 s of focus over the one day
        assertEquals("3", text(a, R.id.tv_totalCount_amount));
        // The average is shown in seconds with one decimal, not in hours like the duration
        // amounts.
        assertEquals("3300.0", text(a, R.id.tv_averageDuration_amount));
    }
}
