/*
 * Runs the habit widget end to end through WidgetHost. Each test saves habits, places a widget and
 * binds its grid to the service's factory. It then reads rows, taps row views or the refresh
 * button, and checks the sign records. A tap that needs input starts
 * Widget_DialogContainerActivity; startedContainer builds it from the started intent so its dialog
 * can be filled in. count, row and tap all read the factory registered for the id, so host.factory
 * must come before shown or tap.
 */
package com.valrovia.todo.Widget.widgetProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.R;
import com.valrovia.todo.Widget.WidgetHost;
import com.valrovia.todo.Widget.activity.Widget_DialogContainerActivity;
import com.valrovia.todo.Widget.activity.newTask.Widget_HabitDetailActivity;
import com.valrovia.todo.Widget.widgetService.WidgetService_Habit;

import dates.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The habit widget as the launcher runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class WidgetProvider_HabitTest {
    private static final String EVERY_DAY = "true|true|true|true|true|true|true";
    private final Context context = RuntimeEnvironment.getApplication();
    private final WidgetHost host = WidgetHost.get();

    /**
     * Builds an unsaved habit whose icon text is the first character of its content, so the
     * content must not be empty.
     */
    private static Table_Habit habit(String uuid, String content, String weekdays) {
        Table_Habit habit = new Table_Habit();
        habit.setUuid(uuid);
        habit.setContent(content);
        habit.setIcon_text(content.substring(0, 1));
        habit.setRepeat_weekday(weekdays);
        return habit;
    }

    /**
     * Each row is read as its content text, plus a space and the progress text when that view is
     * visible. This gives "跑步" for an unsigned plain habit and "喝水 0/8杯" for a custom target.
     */
    private List<String> shown(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < host.count(id); i++) {
            View row = host.row(id, i);
            TextView progress = row.findViewById(R.id.tv_progress);
            texts.add(((TextView) row.findViewById(R.id.tv_content)).getText()
                    + (progress.getVisibility() == View.VISIBLE ? " " + progress.getText() : ""));
        }
        return texts;
    }

    /** Starts the dialog host activity that the widget asked for. */
    private Activity startedContainer() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Widget_DialogContainerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Widget_DialogContainerActivity.class, intent).setup().get();
    }

    @Test
    public void showsTodaysHabitsAndTheIconSignsOrUndoes() throws Exception {
        habit("h-run", "跑步", EVERY_DAY).save();
        int id = host.add(WidgetProvider_Habit.class);
        // made the day before: the reload after the sign reads today again
        ((WidgetService_Habit.HabitRemoteViewsFactory) host.factory(id, R.id.gv_habit)).calendar.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(List.of("跑步"), shown(id));

        // Tapping the icon of a plain habit signs it at once, with no dialog, and the reloaded row
        // shows its progress.
        host.tap(id, R.id.gv_habit, 0, R.id.iv_icon);
        assertTrue(Table_Habit_SignRecord.isSatisfyDay_completed("h-run", DateUtils.today()));
        assertEquals(List.of("跑步 已完成"), shown(id));

        // A second tap on the same icon undoes the sign, and the row goes back to the bare
        // content.
        host.tap(id, R.id.gv_habit, 0, R.id.iv_icon);
        assertEquals(List.of("跑步"), shown(id));
    }

    @Test
    public void onlyHabitsDueTodayAreListedAndTheRefreshButtonReloads() throws Exception {
        boolean[] notToday = new boolean[7];
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the index is DAY_OF_WEEK % 7. A
        // Wednesday (4) gives index 4 and a Saturday (7) gives 0. The single true entry is one the
        // widget must not treat as today.
        notToday[(DateUtils.today().get(java.util.Calendar.DAY_OF_WEEK)) % 7] = true;
        habit("h-other", "别的日子", app.toolkit.ValueArrays.joinBooleans(notToday)).save();
        int id = host.add(WidgetProvider_Habit.class);
        host.factory(id, R.id.gv_habit);
        assertEquals(List.of(), shown(id));

        habit("h-read", "读书", EVERY_DAY).save();
        // The refresh button is clicked on the host's view of the widget, and idling lets what the
        // click queued run before the rows are read again.
        host.getViewFor(id).findViewById(R.id.tv_refresh).performClick();
        WidgetHost.idle();
        assertEquals(List.of("读书"), shown(id));

        // Tapping the row root instead of the icon opens the detail screen for that habit rather
        // than signing it.
        host.tap(id, R.id.gv_habit, 0, R.id.ll_widgetRoot);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Widget_HabitDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h-read", detail.getStringExtra("habit_uuid"));
    }

    @Test
    public void aCustomTargetOrAskedNoteOpensItsDialogAndAnUnknownHabitIsIgnored() throws Exception {
        Table_Habit water = habit("h-water", "喝水", EVERY_DAY);
        water.setCustomTarget(true);
        water.setAmount(8);
        water.setUnit_amount(1);
        water.setUnit("杯");
        water.save();
        int id = host.add(WidgetProvider_Habit.class);
        host.factory(id, R.id.gv_habit);
        assertEquals(List.of("喝水 0/8杯"), shown(id));

        // A sign request whose uuid matches no habit must start nothing.
        new WidgetProvider_Habit().onReceive(context, new Intent("Action_SignHabit")
                .setClass(context, WidgetProvider_Habit.class).putExtra("habit_uuid", "no-such-habit"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A custom-target habit is not signed by the tap; the tap starts the dialog container to
        // ask for an amount.
        host.tap(id, R.id.gv_habit, 0, R.id.iv_icon);
        Activity container = startedContainer();
        WidgetHost.idle();
        Dialog sign = ShadowDialog.getLatestDialog();
        ((TextView) sign.findViewById(R.id.et_habit_signAmount)).setText("3");
        sign.findViewById(R.id.btn_confirm).performClick();
        WidgetHost.idle();

        assertEquals(3, Table_Habit_SignRecord.getCompletedAmount("h-water", DateUtils.today()));
        assertEquals(List.of("喝水 3/8杯"), shown(id));
        assertTrue(container.isFinishing());

        Table_Habit run = habit("h-run", "跑步", EVERY_DAY);
        run.setPopupIdea(true);
        run.save();
        host.getViewFor(id).findViewById(R.id.tv_refresh).performClick();
        WidgetHost.idle();
        // With two habits listed, the row is found by its shown text, since the test does not rely
        // on row order.
        host.tap(id, R.id.gv_habit, shown(id).indexOf("跑步"), R.id.iv_icon);
        // A habit that asks for a note is signed by the tap itself, and the note dialog follows in
        // a started container.
        assertTrue(Table_Habit_SignRecord.isSatisfyDay_completed("h-run", DateUtils.today()));
        startedContainer();
        WidgetHost.idle();
        Dialog note = ShadowDialog.getLatestDialog();
        ((TextView) note.findViewById(R.id.et_habit_idea)).setText("五公里");
        note.findViewById(R.id.btn_save).performClick();
        assertEquals("五公里", Table_Habit_SignRecord.getRecord("h-run", DateUtils.today()).getIdea());
    }

    @Test
    public void aNoteSavedOnADayWithoutACheckInStoresTheDoneAmountAsTheSignDialogDoes() {
        habit("h-run", "跑步", EVERY_DAY).save();
        Table_Habit water = habit("h-water", "喝水", EVERY_DAY);
        water.setCustomTarget(true);
        water.setAmount(8);
        water.save();
        for (String uuid : new String[]{"h-run", "h-water"}) {
            // The container is started directly with the note action and a habit uuid, without any
            // widget or tap.
            Robolectric.buildActivity(Widget_DialogContainerActivity.class, new Intent("Action_RecordHabitIdea")
                    .setClass(context, Widget_DialogContainerActivity.class).putExtra("habit_uuid", uuid)).setup();
            WidgetHost.idle();
            Dialog note = ShadowDialog.getLatestDialog();
            ((TextView) note.findViewById(R.id.et_habit_idea)).setText("只写了心得");
            note.findViewById(R.id.btn_save).performClick();
            assertTrue(Table_Habit_SignRecord.isSatisfyDay_completed(uuid, DateUtils.today()));
        }
        assertEquals(-1, Table_Habit_SignRecord.getCompletedAmount("h-run", DateUtils.today()));
        assertEquals(8, Table_Habit_SignRecord.getCompletedAmount("h-water", DateUtils.today()));
    }
}
