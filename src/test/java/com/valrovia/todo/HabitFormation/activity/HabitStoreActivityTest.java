/*
 * Follows a preset from the store to the open habit tab. The tab's add button starts
 * HabitStoreActivity, and the first preset of the first category opens a HabitAddActivity filled
 * with its name, icon and mantra. Saving stores the habit with every weekday on. After the store
 * gets OK and finishes, each day fragment of the tab must attach a new adapter, and tapping the
 * icon on the new row in today's list checks the habit in. The map of day fragments to the
 * adapters they had first is what lets the test tell a reload apart from the first load.
 */
package com.valrovia.todo.HabitFormation.activity;

import static com.valrovia.todo.HabitFormation.HabitTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.HabitTestData;
import com.valrovia.todo.HabitFormation.HabitActivity;
import com.valrovia.todo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.habit.ui.HabitAdapter;
import app.habit2.HabitDayFragment;
import app.habit2.HabitMainFragment;
import app.habit2.HabitStoreFragment;
import app.toolkit.AppUtils;

/** The preset store, opened by the habit tab's add button. */
@RunWith(RobolectricTestRunner.class)
public class HabitStoreActivityTest {

    @Test
    public void aPresetOpensAFilledFormAndTheSavedHabitJoinsTheOpenTab() {
        HabitActivity tab = Robolectric.buildActivity(HabitActivity.class).setup().get();
        HabitMainFragment main = (HabitMainFragment) tab.getSupportFragmentManager().findFragmentByTag(HabitMainFragment.class.getName());
        // A fragment for each of the seven days (today's may stand twice), all but one hidden; each loads and reloads its lists on a thread of its own.
        Map<HabitDayFragment, HabitAdapter> before = new HashMap<>();
        waitFor(() -> {
            // The map is rebuilt on each poll, because day fragments are still being added and
            // their adapters replaced until the first load settles.
            before.clear();
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                if (f instanceof HabitDayFragment) before.put((HabitDayFragment) f, ((HabitDayFragment) f).allDayAdapter);
            }
            return before.size() >= 7 && before.keySet().stream().allMatch(HabitStoreActivityTest::listed);
        });
        // Today's fragment is taken before the store opens, so the check-in at the end targets the
        // same fragment that was watched.
        HabitDayFragment today = main.currentFragment;
        tab.findViewById(R.id.btn_addItem).performClick();
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(HabitStoreActivity.class.getName(), open.getComponent().getClassName());
        HabitStoreActivity store = Robolectric.buildActivity(HabitStoreActivity.class, open).setup().get();
        // Six category tabs, the last one titled 心态.
        assertEquals(6, store.tabLayout.getTabCount());
        assertEquals("心态", store.tabLayout.getTabAt(5).getText());

        // Only the category page at position 0 is used; the first preset row is read once its list
        // has a child.
        waitFor(() -> page(store) != null && page(store).presetList.getChildCount() > 0);
        View first = page(store).presetList.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.tv_content)).getText().toString();
        String icon = ((TextView) first.findViewById(R.id.tv_icon)).getText().toString();
        first.performClick();
        Intent preset = shadowOf(store).getNextStartedActivity();
        HabitAddActivity add = Robolectric.buildActivity(HabitAddActivity.class, preset).setup().get();
        assertEquals(name, add.contentEdit.getText().toString());
        assertEquals(icon, add.iconView.getText().toString());
        // The shared click time is cleared so the save click is not dropped.
        AppUtils.lastClickTime = 0;
        add.saveButton.performClick();

        List<Table_Habit> saved = LitePal.findAll(Table_Habit.class);
        assertEquals(1, saved.size());
        assertEquals(name, saved.get(0).getContent());
        assertEquals(icon, saved.get(0).getIcon_emoji());
        assertEquals(preset.getStringExtra("mantra"), saved.get(0).getMantra());
        // A preset habit is saved with all seven weekday flags true.
        assertEquals("true|true|true|true|true|true|true", saved.get(0).getRepeat_weekday());
        shadowOf(store).receiveResult(preset, Activity.RESULT_OK, null);
        assertTrue(store.isFinishing());

        // The habit tab reloads its lists; the new habit can be checked in there.
        // Every day tab reloads; a check-in while one's new lists are not yet shown would reach them unattached.
        waitFor(() -> before.keySet().stream().allMatch(day -> day.allDayAdapter != before.get(day) && listed(day))
                && today.allDayList.getChildCount() == 1);
        today.allDayList.getChildAt(0).findViewById(R.id.tv_icon).performClick();
        // The habit has no custom target, so a check-in from the icon stores completed amount -1.
        assertEquals(-1, Table_Habit_SignRecord.getRecord(saved.get(0).getUuid(), HabitTestData.day(0)).getCompleted_amount());
    }

    private static boolean listed(HabitDayFragment day) {
        // An adapter counts only once the list actually shows it, not merely once the fragment's
        // field is set.
        return day.allDayAdapter != null && day.allDayList.getAdapter() == day.allDayAdapter;
    }

    private static HabitStoreFragment page(HabitStoreActivity store) {
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            // Each store page carries its category index in the "position" argument; pages for
            // other categories may also be present.
            if (f instanceof HabitStoreFragment && f.getArguments().getInt("position") == 0) return (HabitStoreFragment) f;
        }
        return null;
    }
}
