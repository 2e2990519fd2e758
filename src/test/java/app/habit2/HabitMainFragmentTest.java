/*
 * Opens HabitActivity through Robolectric, finds its HabitMainFragment by its class-name tag and
 * drives the day fragment it shows. That fragment splits habits into all-day, forenoon, afternoon
 * and evening lists, and the tests pass 0 to 3 as the third argument of habit to place a habit in
 * one of them. Habits and check-ins are written beforehand with the HabitTestData helpers. Checks
 * go through waitFor because the lists fill after the screen is set up. The tests cover which
 * habits a day lists, checking in and undoing it, the amount and note dialogs, drag reordering and
 * opening the detail screen.
 */
package app.habit2;

import static com.valrovia.todo.HabitFormation.HabitTestData.day;
import static com.valrovia.todo.HabitFormation.HabitTestData.habit;
import static com.valrovia.todo.HabitFormation.HabitTestData.sign;
import static com.valrovia.todo.HabitFormation.HabitTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.HabitActivity;
import com.valrovia.todo.HabitFormation.activity.HabitDetailActivity;
import com.valrovia.todo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dates.DateUtils;

/** The habit tab: HabitMainFragment as the app hosts it, in HabitActivity. */
@RunWith(RobolectricTestRunner.class)
public class HabitMainFragmentTest {

    /**
     * Kept so tappingARowOpensItsDetail can read the intents that the host activity started.
     */
    private HabitActivity activity;

    /**
     * Builds the activity through its full lifecycle and blocks until the current day fragment has
     * bound its lists, so callers can read rows at once.
     */
    private HabitMainFragment open() {
        activity = Robolectric.buildActivity(HabitActivity.class).setup().get();
        HabitMainFragment main = (HabitMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HabitMainFragment.class.getName());
        waitFor(() -> loaded(main.currentFragment));
        return main;
    }

    /**
     * Treats the evening list holding its adapter as the sign that the day fragment has finished
     * binding; it is false while currentFragment is still null.
     */
    private static boolean loaded(HabitDayFragment day) {
        return day != null && day.eveningAdapter != null && day.eveningList.getAdapter() == day.eveningAdapter;
    }

    /**
     * Reads the habit name of each child row in layout order; only rows that are laid out are
     * seen, which is enough for the few habits these tests write.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsTodaysDueHabitsByTimeOfDayAndOtherDaysByTab() {
        // Calendar numbers Sunday as 1, so this gives 0 for Sunday up to 6 for Saturday, which is
        // the index into the seven repeat flags; a Wednesday gives 4 - 1 = 3.
        int today = day(0).get(Calendar.DAY_OF_WEEK) - 1;
        habit("read", "Read", 0, 1);
        Table_Habit run = habit("run", "Run", 1, 1);           // every day but today's weekday
        boolean[] days = {true, true, true, true, true, true, true};
        days[today] = false;
        run.setRepeat_weekday(app.toolkit.ValueArrays.joinBooleans(days));
        run.update(run.getId());
        // Both start as evening habits that repeat once a week (repeatType 1 with a weekly count
        // of 1).
        for (String[] w : new String[][]{{"swim", "Swim"}, {"yoga", "Yoga"}}) {   // once a week
            Table_Habit weekly = habit(w[0], w[1], 3, 1);
            weekly.setRepeatType(1);
            weekly.setRepeat_weekTime(1);
            weekly.update(weekly.getId());
        }
        Calendar weekStart = DateUtils.weekRange(day(0)).first;   // Swim's one time this week is done, on another day
        // Moving off today keeps the check-in on a different day from the one shown, so Swim is
        // hidden only because this week's quota is met.
        if (DateUtils.isSameDay(weekStart, day(0))) weekStart.add(Calendar.DAY_OF_MONTH, 1);
        sign("swim", weekStart, -1, "");

        HabitMainFragment main = open();
        // There are seven tabs with today at the last index, so index 5 is yesterday.
        assertEquals(7, main.dateTabs.getTabCount());
        assertEquals("今", main.dateTabs.getTabAt(6).getText());
        HabitDayFragment todayList = main.currentFragment;
        // Today should show Read all day, hide Run because today's weekday is off, and show only
        // Yoga in the evening because Swim already has its one check-in this week. The forenoon
        // and afternoon cards have no habits and are gone, and so is the empty view.
        assertEquals(List.of("Read"), names(todayList.allDayList));
        assertEquals(View.GONE, todayList.forenoonCard.getVisibility());
        assertEquals(View.GONE, todayList.afternoonCard.getVisibility());
        assertEquals(List.of("Yoga"), names(todayList.eveningList));
        assertEquals(View.GONE, todayList.emptyContainer.getVisibility());

        main.dateTabs.selectTab(main.dateTabs.getTabAt(5));
        // Switching tabs swaps the day fragment asynchronously, so this waits for a different
        // fragment to replace today's and bind.
        waitFor(() -> main.currentFragment != todayList && loaded(main.currentFragment));
        assertTrue(DateUtils.isSameDay(day(-1), main.currentFragment.calendar));
        // Yesterday is one of Run's repeat days, so Run shows in that day's forenoon list; the
        // check waits because the rows can arrive after the adapter is set.
        waitFor(() -> List.of("Run").equals(names(main.currentFragment.forenoonList)));
    }

    @Test
    public void tappingTheIconChecksInAndTappingAgainUndoes() {
        habit("read", "Read", 0, 1);
        HabitMainFragment main = open();
        View row = main.currentFragment.allDayList.getChildAt(0);
        // A check-in stores completed amount -1, the same value these tests pass to sign for a
        // full completion, and the row's progress then reads as done.
        row.findViewById(R.id.tv_icon).performClick();
        waitFor(() -> "已完成".contentEquals(((TextView) row.findViewById(R.id.tv_progress)).getText()));
        assertEquals(-1, Table_Habit_SignRecord.getRecord("read", day(0)).getCompleted_amount());
        assertNull(ShadowDialog.getLatestDialog());        // no note asked: the habit doesn't want one

        // Tapping a checked row again resets the amount to 0, and the day no longer counts as
        // satisfied.
        row.findViewById(R.id.tv_icon).performClick();
        assertEquals(0, Table_Habit_SignRecord.getRecord("read", day(0)).getCompleted_amount());
        assertFalse(Table_Habit_SignRecord.isSatisfyDay_completed("read", day(0)));
    }

    @Test
    public void customTargetCheckInTakesAnAmountFlooredAtZero() {
        // A custom target of 8 cups that steps by 2 per button press; it lands in the afternoon
        // list because the third argument is 2.
        Table_Habit water = habit("water", "Water", 2, 1);
        water.setCustomTarget(true);
        water.setUnit("杯");
        water.setAmount(8);
        water.setUnit_amount(2);
        water.update(water.getId());
        HabitMainFragment main = open();
        View row = main.currentFragment.afternoonList.getChildAt(0);
        assertEquals("0/8杯", ((TextView) row.findViewById(R.id.tv_progress)).getText().toString());
        // With a custom target, the icon opens an amount dialog instead of checking in directly.
        row.findViewById(R.id.tv_icon).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView amount = dialog.findViewById(R.id.et_habit_signAmount);
        View minus = dialog.findViewById(R.id.btn_subtract);
        // Minus starts disabled because the amount is at its floor of 0.
        assertFalse(minus.isEnabled());
        dialog.findViewById(R.id.btn_add).performClick();
        dialog.findViewById(R.id.btn_add).performClick();
        assertEquals("4", amount.getText().toString());
        // The two adds took the amount from 0 to 2 to 4; these three presses go 4 to 2 to 0, and
        // the third press is held at 0.
        minus.performClick();
        minus.performClick();
        minus.performClick();
        assertEquals("0", amount.getText().toString());   // steps of 2 stop at 0
        assertFalse(minus.isEnabled());
        amount.setText("");
        assertEquals("0", amount.getText().toString());   // an emptied field reads 0
        amount.setText("6");
        // Confirming saves the typed 6 as the day's completed amount, and the row's progress
        // follows as 6 of 8.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(6, Table_Habit_SignRecord.getRecord("water", day(0)).getCompleted_amount());
        waitFor(() -> "6/8杯".contentEquals(((TextView) row.findViewById(R.id.tv_progress)).getText()));
    }

    @Test
    public void checkInAsksForANoteUnlessToldNotTo() {
        Table_Habit walk = habit("walk", "Walk", 0, 1);
        // With the note prompt on, a check-in opens a note dialog instead of saving straight away.
        walk.setPopupIdea(true);
        walk.update(walk.getId());
        HabitMainFragment main = open();
        main.currentFragment.allDayList.getChildAt(0).findViewById(R.id.tv_icon).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_habit_idea)).setText(" felt good ");
        dialog.findViewById(R.id.btn_forbid).performClick();   // save, and don't ask again
        // The note is stored trimmed of its spaces, and the check-in still counts as a full
        // completion.
        assertEquals("felt good", Table_Habit_SignRecord.getRecord("walk", day(0)).getIdea());
        assertEquals(-1, Table_Habit_SignRecord.getRecord("walk", day(0)).getCompleted_amount());
        // The forbid button has also turned off the habit's note prompt.
        assertFalse(Table_Habit.getByUUID("walk").isPopupIdea());
    }

    @Test
    public void draggingARowReordersTheDayAndSavesTheOrder() {
        // Alpha, Beta and Gamma all go to the all-day list, in that order.
        habit("a", "Alpha", 0, 1);
        habit("b", "Beta", 0, 2);
        habit("c", "Gamma", 0, 3);
        HabitMainFragment main = open();
        RecyclerView list = main.currentFragment.allDayList;
        ItemTouchHelper helper = null;
        // The helper is found among the item decorations, which is where ItemTouchHelper attaches
        // itself to a RecyclerView.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        View gamma = list.getChildAt(2);
        float x = gamma.getWidth() / 2f, y = gamma.getTop() + gamma.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down event gives the helper its starting touch point before startDrag, and the later
        // moves are measured from it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        helper.startDrag(list.getChildViewHolder(gamma));
        for (int step = 1; step <= 20; step++) {   // up past Beta and Alpha, laying the list out as a frame would
            // Each step moves the finger up an eighth of a row, so twenty steps carry Gamma 2.5
            // rows up, above Alpha's slot.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y - step * gamma.getHeight() / 8f, 0));
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        // The finger is released 2.5 rows above where it started, matching the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - 2.5f * gamma.getHeight(), 0));
        // The saved order follows the new positions counted from 1: Gamma, then Alpha, then Beta.
        assertEquals(1, Table_Habit.getByUUID("c").getSeq());
        assertEquals(2, Table_Habit.getByUUID("a").getSeq());
        assertEquals(3, Table_Habit.getByUUID("b").getSeq());
    }

    @Test
    public void tappingARowOpensItsDetail() {
        habit("read", "Read", 0, 1);
        HabitMainFragment main = open();
        // Tapping the row body, not its icon, starts HabitDetailActivity.
        main.currentFragment.allDayList.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HabitDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen built from that intent shows the habit's name as its title, so the
        // intent carries which habit to show.
        HabitDetailActivity detail = Robolectric.buildActivity(HabitDetailActivity.class, next).setup().get();
        assertEquals("Read", detail.titleView.getText().toString());
    }
}
