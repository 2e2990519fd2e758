/*
 * Drives the habit widget's configuration activity the way a launcher opens it. Each test places a
 * widget with WidgetHost.add and builds the activity with ACTION_APPWIDGET_CONFIGURE and that id.
 * It then acts on the activity's views and reads back the Table_AppWidget row and the activity
 * result. open must run before any view is touched, since it waits for the habit list adapter and
 * drains the main looper. typeOpacity sends real key events, so the assertions test the dialog's
 * input filtering.
 */
package com.valrovia.todo.Widget.activity.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.R;
import com.valrovia.todo.Widget.WidgetHost;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Habit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The habit widget's configuration screen, opened as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class WidgetConfigureActivity_HabitTest {
    private final WidgetHost host = WidgetHost.get();

    private static WidgetConfigureActivity_Habit open(Intent intent) throws Exception {
        // The intent's action is set here, so callers only supply the extras, or none at all to
        // test the missing-id case.
        WidgetConfigureActivity_Habit activity = Robolectric.buildActivity(WidgetConfigureActivity_Habit.class,
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)).setup().get();
        // Polls up to 100 times at 20 ms, about two seconds, for habitAdapter to be set, then
        // drains the main looper once so work queued meanwhile has run. If the adapter never
        // appears, the activity is returned anyway.
        for (int i = 0; i < 100 && activity.habitAdapter == null; i++) Thread.sleep(20);
        WidgetHost.idle();
        return activity;
    }

    /** Types into the opacity dialog of the screen and confirms. */
    private static AlertDialog typeOpacity(WidgetConfigureActivity_Habit screen, String keys) {
        screen.opacityLayout.performClick();
        // The dialog is taken as the latest one shown, so this must run right after the click that
        // opens it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The focused view under the dialog's custom area is used first. When nothing has focus,
        // the first EditText found depth-first in the decor view is used instead.
        EditText field = (EditText) dialog.findViewById(R.id.custom).getRootView().findFocus();
        if (field == null) field = findEditText((android.view.ViewGroup) dialog.getWindow().getDecorView());
        field.setText("");
        for (char c : keys.toCharArray()) {
            // Each character becomes a key-down event named KEYCODE_ plus its upper-case form: '4'
            // gives KEYCODE_4 and 'x' gives KEYCODE_X. Letters therefore reach the field as real
            // keys and can be filtered out.
            field.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.keyCodeFromString("KEYCODE_" + Character.toUpperCase(c)), 0));
        }
        // Confirming and then idling lets the typed value reach the slider before the caller
        // asserts on it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WidgetHost.idle();
        return dialog;
    }

    /**
     * Depth-first search that returns the first EditText met, or null when the tree holds none.
     */
    private static EditText findEditText(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) return (EditText) group.getChildAt(i);
            if (group.getChildAt(i) instanceof android.view.ViewGroup) {
                EditText found = findEditText((android.view.ViewGroup) group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void previewsTheHabitsAndSavesOpacityAndLogo() throws Exception {
        Table_Habit run = new Table_Habit();
        run.setUuid("h-run");
        run.setContent("跑步");
        run.setIcon_text("跑");
        run.setRepeat_weekday("true|true|true|true|true|true|true");
        // The habit is saved before the widget is placed, so it is already in the database when
        // the screen loads its preview.
        run.save();
        int id = host.add(WidgetProvider_Habit.class);
        WidgetConfigureActivity_Habit screen = open(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // The preview is the last child of listContainer, and its first row must show the saved
        // habit's content.
        RecyclerView preview = (RecyclerView) screen.listContainer.getChildAt(screen.listContainer.getChildCount() - 1);
        assertEquals("跑步", ((TextView) preview.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        typeOpacity(screen, "37");
        assertEquals(37f, screen.opacitySlider.getValue(), 0f);
        screen.logoSwitch.performClick();
        // The toolbar's OK item saves the settings; idling afterwards lets the save finish before
        // the row is read.
        screen.toolbar.getMenu().performIdentifierAction(R.id.item_widget_setting_ok, 0);
        WidgetHost.idle();

        Table_AppWidget row = Table_AppWidget.getByWidgetID(id);
        assertEquals(37, row.getBackgroundOpacity());
        // One click on the logo switch is stored as logoDisplay 1.
        assertEquals(1, row.getLogoDisplay());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theOpacityDialogTakesDigitsOnlyAndShakesOutOfRange() throws Exception {
        int id = host.add(WidgetProvider_Habit.class);
        WidgetConfigureActivity_Habit screen = open(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));

        // In "4x2" the letter is dropped and the digits are kept, so the slider shows 42.
        typeOpacity(screen, "4x2");
        assertEquals(42f, screen.opacitySlider.getValue(), 0f);

        // 150 is out of range: the slider keeps 42, and the opacity row gets exactly one
        // animation.
        typeOpacity(screen, "150");
        assertEquals(42f, screen.opacitySlider.getValue(), 0f);
        assertEquals(1, shadowOf(screen.opacityLayout).getAnimations().size());

        // Clearing the input sets the slider to 0.
        screen.opacityInput.setText("");
        assertEquals(0f, screen.opacitySlider.getValue(), 0f);

        // Without EXTRA_APPWIDGET_ID the screen is already finishing once it opens.
        assertTrue(open(new Intent()).isFinishing());
    }
}
