/*
 * Opens the schedule widget's configuration activity as a launcher does. It changes size, opacity
 * and logo, saves, and then checks both the stored Table_AppWidget row and what the host's widget
 * view and list rows show. The list factory is bound before the screen opens because host.row
 * reads the factory registered for that widget id. The save must therefore reach the rows through
 * that factory's reload.
 */
package com.valrovia.todo.Widget.activity.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.R;
import com.valrovia.todo.Widget.WidgetHost;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Schedule;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import schedule.ScheduleParent;

/** The schedule widget's configuration screen, opened as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class WidgetConfigureActivity_ScheduleTest {
    private final WidgetHost host = WidgetHost.get();

    private static WidgetConfigureActivity_Schedule open(Intent intent) throws Exception {
        WidgetConfigureActivity_Schedule activity = Robolectric.buildActivity(WidgetConfigureActivity_Schedule.class,
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)).setup().get();
        // Polls up to 100 times at 20 ms, draining the looper each time, until scheduleAdapter is
        // set or the activity is finishing. The finishing check lets an activity opened without a
        // widget id come back at once.
        for (int i = 0; i < 100 && activity.scheduleAdapter == null && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            WidgetHost.idle();
        }
        WidgetHost.idle();
        return activity;
    }

    @Test
    public void previewsTheListAndSavesSizeOpacityAndLogoThatTheWidgetShows() throws Exception {
        ScheduleParent milk = new ScheduleParent();
        milk.content = "买牛奶";
        milk.deadline = new Date();
        // A to-do due now is saved first, so both the widget list and the preview have a row.
        milk.save();
        int id = host.add(WidgetProvider_Schedule.class);
        // Binding the factory here registers it under the id, so the reload after saving updates
        // the rows that host.row reads later.
        host.factory(id, R.id.lv_schedule);
        WidgetConfigureActivity_Schedule screen = open(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertEquals("买牛奶", screen.scheduleAdapter.getData().get(0).content);

        screen.dimensionLayout.performClick();
        ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking position 2 of the size list must show 最大 as the chosen size.
        sizes.performItemClick(sizes.getAdapter().getView(2, null, sizes), 2, 2);
        assertEquals("最大", screen.dimensionText.getText().toString());
        // The opacity is set straight into opacityInput, with no dialog involved.
        screen.opacityInput.setText("40");
        screen.logoSwitch.performClick();
        screen.toolbar.getMenu().performIdentifierAction(R.id.item_widget_setting_ok, 0);
        WidgetHost.idle();

        Table_AppWidget row = Table_AppWidget.getByWidgetID(id);
        assertEquals(40, row.getBackgroundOpacity());
        assertEquals(1, row.getLogoDisplay());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent carries the same widget id back to the launcher, with -1 as the
        // fallback when the extra is missing.
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // Opacity 40 becomes image alpha 255 * 40 / 100 = 102 in integer arithmetic.
        assertEquals(255 * 40 / 100, ((ImageView) host.getViewFor(id).findViewById(R.id.iv_background)).getImageAlpha());
        assertEquals(View.GONE, host.getViewFor(id).findViewById(R.id.ll_logo).getVisibility());
        // Text size is read in pixels and divided by scaledDensity, so it can be compared with 18
        // sp after size item 2 was picked.
        assertEquals(18f, ((TextView) host.row(id, 0).findViewById(R.id.tv_content)).getTextSize()
                / screen.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void typedOpacityOutsideTheRangeIsLeftOutAndNoWidgetIdCloses() throws Exception {
        int id = host.add(WidgetProvider_Schedule.class);
        WidgetConfigureActivity_Schedule screen = open(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        screen.opacityInput.setText("40");
        // 150 is out of range, so the slider keeps the 40 typed just before.
        screen.opacityInput.setText("150");
        assertEquals(40f, screen.opacitySlider.getValue(), 0f);
        // An empty input drops the slider to 0.
        screen.opacityInput.setText("");
        assertEquals(0f, screen.opacitySlider.getValue(), 0f);

        // Without EXTRA_APPWIDGET_ID the screen finishes on opening.
        assertTrue(open(new Intent()).isFinishing());
    }
}
