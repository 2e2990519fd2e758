/*
 * Reaches HabitSetActivity through the habit tab's menu. One active habit has check-ins for today
 * and yesterday, and one habit is archived. The active page must list only the first, with its
 * two-day streak, and clicking its row starts HabitDetailActivity with its uuid. The archived
 * page, reached by selecting its tab, must list only the archived habit. page and text are lookup
 * helpers; page returns null until a page's fragment has been added.
 */
package com.valrovia.todo.HabitFormation.activity;

import static com.valrovia.todo.HabitFormation.HabitTestData.day;
import static com.valrovia.todo.HabitFormation.HabitTestData.habit;
import static com.valrovia.todo.HabitFormation.HabitTestData.sign;
import static com.valrovia.todo.HabitFormation.HabitTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.HabitFormation.HabitActivity;
import com.valrovia.todo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.habit2.ArchiveSetFragment;
import app.habit2.HabitMainFragment;
import app.habit2.InsistSetFragment;

/** Managing habits: the habit tab's menu opens the active and archived lists. */
@RunWith(RobolectricTestRunner.class)
public class HabitSetActivityTest {

    private static <T extends Fragment> T page(HabitSetActivity set, Class<T> type) {
        // Scans every fragment of the activity and returns the first one of the requested class,
        // so callers can poll it until the page exists.
        for (Fragment f : set.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsActiveHabitsWithTheirStreakAndArchivedOnesApart() {
        habit("read", "Read", 0, 1);
        sign("read", day(0), -1, "");
        sign("read", day(-1), -1, "");
        habit("old", "Old", 0, 2);
        Table_Habit.archive(org.robolectric.RuntimeEnvironment.getApplication(), "old");
        HabitActivity tab = Robolectric.buildActivity(HabitActivity.class).setup().get();
        HabitMainFragment main = (HabitMainFragment) tab.getSupportFragmentManager().findFragmentByTag(HabitMainFragment.class.getName());
        main.toolbar.getMenu().performIdentifierAction(R.id.item_habit_set, 0);
        HabitSetActivity set = Robolectric.buildActivity(HabitSetActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        assertEquals("坚持中", set.tabLayout.getTabAt(0).getText());
        assertEquals("已归档", set.tabLayout.getTabAt(1).getText());

        // The page and its list arrive after setup, so the wait covers the page, its one row and
        // the row's streak text before anything is read.
        waitFor(() -> page(set, InsistSetFragment.class) != null && page(set, InsistSetFragment.class).insistList.getChildCount() == 1
                && text(page(set, InsistSetFragment.class).insistList.getChildAt(0), R.id.tv_consistent).equals("2天"));
        View read = page(set, InsistSetFragment.class).insistList.getChildAt(0);
        assertEquals("Read", text(read, R.id.tv_content));
        read.performClick();
        Intent detail = shadowOf(set).getNextStartedActivity();
        assertEquals(HabitDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("read", detail.getStringExtra("habit_uuid"));

        // The archived page is looked up only after its tab is selected, and it is polled the same
        // way as the active one.
        set.tabLayout.selectTab(set.tabLayout.getTabAt(1));
        waitFor(() -> page(set, ArchiveSetFragment.class) != null && page(set, ArchiveSetFragment.class).archiveList.getChildCount() == 1);
        assertEquals("Old", text(page(set, ArchiveSetFragment.class).archiveList.getChildAt(0), R.id.tv_content));
    }
}
