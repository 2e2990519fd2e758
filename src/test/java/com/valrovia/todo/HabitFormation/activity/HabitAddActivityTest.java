/*
 * Walks HabitAddActivity's save checks in the order the form reports them: name, icon, then, once
 * a custom target is on, unit, planned amount and per-step amount. While any check fails no
 * Table_Habit row is written. Every field is then filled and the single saved row is compared
 * field by field. A content provider registered under the calendar authority, with calendar
 * permissions granted, collects the reminder event the save writes. The form is opened from
 * HabitStoreActivity's custom button, and its RESULT_OK is passed back so the store finishes too.
 */
package com.valrovia.todo.HabitFormation.activity;

import static com.valrovia.todo.HabitFormation.HabitTestData.assertSnackbar;
import static com.valrovia.todo.HabitFormation.HabitTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.HabitFormation.HabitTestData.CalendarProvider;
import com.valrovia.todo.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.toolkit.AppUtils;

/** Creating a habit: the store's "custom" button opens HabitAddActivity for its result. */
@RunWith(RobolectricTestRunner.class)
public class HabitAddActivityTest {

    private static void save(HabitAddActivity add) {
        AppUtils.lastClickTime = 0;   // the save button ignores clicks within 200 ms of the last one
        add.saveButton.performClick();
    }

    @Test
    public void createsAHabitWithEveryFieldAfterItsChecksPass() {
        // The provider and permissions must be in place before the form is built, so the reminder
        // written on save ends up in CalendarProvider.events, which is counted near the end.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        HabitStoreActivity store = Robolectric.buildActivity(HabitStoreActivity.class).setup().get();
        store.findViewById(R.id.btn_custom).performClick();
        Intent custom = shadowOf(store).getNextStartedActivity();
        // visible() attaches the window, so the snackbars, the icon dialog and the time picker
        // below are shown over a live view tree.
        HabitAddActivity add = Robolectric.buildActivity(HabitAddActivity.class, custom).setup().visible().get();

        save(add);
        assertSnackbar(add, "习惯名称不能为空:(");
        add.contentEdit.setText("Stretch");
        save(add);
        assertSnackbar(add, "图标不能为空:(");

        add.iconView.performClick();   // the icon dialog: an emoji and a colour
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog icons = ShadowDialog.getLatestDialog();
        RecyclerView emojis = icons.findViewById(R.id.rv_icon), colours = icons.findViewById(R.id.rv_color);
        // Both lists are filled after the dialog appears, so the wait needs at least one emoji
        // cell and three colour cells, because the third colour is clicked next.
        waitFor(() -> emojis.getChildCount() > 0 && colours.getChildCount() > 2);
        emojis.getChildAt(0).performClick();
        colours.getChildAt(2).performClick();
        icons.findViewById(R.id.btn_save).performClick();
        String emoji = add.iconView.getText().toString();
        assertEquals(add.getResources().getStringArray(R.array.emoji_life)[0], emoji);

        add.customTargetSwitch.setChecked(true);
        // A whitespace-only unit is refused with the same message as an empty one, so the input is
        // trimmed before it is checked.
        add.unitEdit.setText("  ");
        save(add);
        assertSnackbar(add, "单位不能为空:(");
        add.unitEdit.setText("组");
        save(add);
        assertSnackbar(add, "计划完成量不能为空:(");
        add.amountEdit.setText("3");
        save(add);
        assertSnackbar(add, "每次完成量不能为空:(");
        // Three saves have been refused with the name and icon already set, and still nothing is
        // stored.
        assertTrue(LitePal.findAll(Table_Habit.class).isEmpty());
        // "0" gets past the empty check; the assertions below show it is stored as 1.
        add.unitAmountEdit.setText("0");

        // With weekly repetition, the picker sets how many times a week; these are saved as
        // repeatType 1 and repeat_weekTime 3.
        add.frequencyTabs.selectTab(add.frequencyTabs.getTabAt(1));   // 按周, three times a week
        add.weekTimePicker.setValue(3);
        // The evening chip is stored as signPeriodType 3.
        add.signPeriodGroup.check(R.id.chip_evening);
        // The last save click set the shared click time, so it is reset again for the
        // reminder-time button.
        AppUtils.lastClickTime = 0;
        add.remindList.getChildAt(0).findViewById(R.id.btn_remindTime).performClick();
        // The time picker is a dialog fragment that is shown asynchronously, so its view only
        // exists once it has resumed.
        waitFor(() -> add.timePicker != null && add.timePicker.isResumed());
        MaterialTimePicker picker = add.timePicker;
        picker.requireView().findViewById(com.google.android.material.R.id.material_clock_period_am_button).performClick();   // 12-hour picker: AM, whatever the hour now
        // With AM chosen, hour 8 and minute 30 are stored as "8:30": the hour is not zero-padded.
        picker.setHour(8);
        picker.setMinute(30);
        picker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        add.mantraEdit.setText("loose, not lazy");
        add.popupIdeaSwitch.setChecked(true);
        save(add);

        List<Table_Habit> saved = LitePal.findAll(Table_Habit.class);
        assertEquals(1, saved.size());
        Table_Habit h = saved.get(0);
        assertEquals("Stretch", h.getContent());
        assertEquals(emoji, h.getIcon_emoji());
        // The stored colour is the int parsed from the third entry of habit_bgColors, matching the
        // third colour cell clicked in the icon dialog.
        assertEquals(android.graphics.Color.parseColor(add.getResources().getStringArray(R.array.habit_bgColors)[2]), h.getIcon_color());
        assertEquals(1, h.getRepeatType());
        assertEquals(3, h.getRepeat_weekTime());
        assertEquals(3, h.getSignPeriodType());
        assertEquals("8:30", h.getRemind_times());
        assertEquals(1, CalendarProvider.events.size());
        assertEquals("Stretch", CalendarProvider.events.get(0).getAsString("title"));
        assertEquals("loose, not lazy", h.getMantra());
        assertTrue(h.isPopupIdea() && h.isCustomTarget());
        assertEquals("组", h.getUnit());
        assertEquals(3, h.getAmount());
        assertEquals(1, h.getUnit_amount());   // a step below 1 is saved as 1
        // The new habit is the only one stored, so its order value starts at 1.
        assertEquals(1, h.getSeq());
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Feeding the form's OK result back to the store is what makes the store close as well.
        shadowOf(store).receiveResult(custom, Activity.RESULT_OK, null);
        assertTrue(store.isFinishing());
    }
}
