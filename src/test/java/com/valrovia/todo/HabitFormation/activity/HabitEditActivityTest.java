/*
 * Opens HabitEditActivity from HabitDetailActivity's edit menu item, so it gets the intent the
 * detail screen starts. It checks that the form is prefilled from the stored habit and that an
 * empty name is refused without touching the stored row. A later submit must write the changed
 * fields and keep the others, such as the mantra and the finished flag. The detail screen stays
 * open throughout, and its title is expected to show the new name once the edit is saved.
 */
package com.valrovia.todo.HabitFormation.activity;

import static com.valrovia.todo.HabitFormation.HabitTestData.habit;
import static com.valrovia.todo.HabitFormation.HabitTestData.assertSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.chip.Chip;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.toolkit.AppUtils;

/** Editing a habit, opened from the detail screen's menu as the app does. */
@RunWith(RobolectricTestRunner.class)
public class HabitEditActivityTest {

    @Test
    public void editsTheHabitAndTheOpenDetailFollows() {
        Table_Habit read = habit("read", "Read", 0, 1);
        read.setMantra("a page a day");
        read.update(read.getId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitDetailActivity.class).putExtra("habit_uuid", "read");
        HabitDetailActivity detail = Robolectric.buildActivity(HabitDetailActivity.class, intent).setup().get();
        // The detail menu ignores clicks that come too soon after the last one, so the shared
        // click time is cleared first.
        AppUtils.lastClickTime = 0;
        detail.toolbar.getMenu().performIdentifierAction(R.id.item_habit_edit, 0);
        HabitEditActivity edit = Robolectric.buildActivity(HabitEditActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().visible().get();
        assertEquals("Read", edit.contentInput.getText().toString());
        assertEquals("a page a day", edit.mantraInput.getText().toString());
        // The sign-period chips reflect the stored habit, which has the all-day period here.
        assertTrue(((Chip) edit.findViewById(R.id.chip_allDay)).isChecked());

        edit.contentInput.setText("");
        edit.toolbar.getMenu().performIdentifierAction(R.id.item_habit_submit, 0);
        assertSnackbar(edit, "习惯名称不能为空:(");
        // The refused submit leaves the stored name as it was.
        assertEquals("Read", Table_Habit.getByUUID("read").getContent());

        edit.contentInput.setText("Read more");
        ((Chip) edit.findViewById(R.id.chip_Sun)).setChecked(false);
        edit.signPeriodGroup.check(R.id.chip_evening);
        edit.customTargetSwitch.setChecked(true);
        edit.unitInput.setText("页");
        edit.amountInput.setText("20");
        edit.unitAmountInput.setText("5");
        edit.toolbar.getMenu().performIdentifierAction(R.id.item_habit_submit, 0);
        assertTrue(edit.isFinishing());
        Table_Habit saved = Table_Habit.getByUUID("read");
        assertEquals("Read more", saved.getContent());
        // Weekday flags are stored as seven booleans joined by "|", starting with Sunday.
        assertEquals("false|true|true|true|true|true|true", saved.getRepeat_weekday());
        assertEquals(3, saved.getSignPeriodType());
        assertTrue(saved.isCustomTarget());
        assertEquals("页", saved.getUnit());
        assertEquals(20, saved.getAmount());
        assertEquals(5, saved.getUnit_amount());
        assertEquals("a page a day", saved.getMantra());
        assertFalse(saved.isFinished());
        // The detail screen stayed open during the edit and now shows the new name without being
        // rebuilt.
        assertEquals("Read more", detail.titleView.getText().toString());
    }
}
