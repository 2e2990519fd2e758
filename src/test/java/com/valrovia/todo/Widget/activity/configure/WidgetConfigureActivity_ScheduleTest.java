package com.valrovia.todo.Widget.activity.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.R;
import com.valrovia.todo.Widget.WidgetHost;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Schedule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The schedule widget's configuration screen, opened as the launcher opens it (S17). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class WidgetConfigureActivity_ScheduleTest {
    private final WidgetHost host = WidgetHost.get();

    private static WidgetConfigureActivity_Schedule open(Intent intent) {
        WidgetConfigureActivity_Schedule activity = Robolectric.buildActivity(WidgetConfigureActivity_Schedule.class,
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)).setup().get();
        WidgetHost.idle();
        return activity;
    }

    @After
    public void tearDown() throws Exception {
        WidgetHost.forgetDefaultEventBus();
    }

    @Test
    public void savesOpacityAndLogoAndTheWidgetShowsThem() throws Exception {
        int id = host.add(WidgetProvider_Schedule.class);
        WidgetConfigureActivity_Schedule screen = open(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));

        screen.opacityInput.setText("40");
        screen.logoSwitch.performClick();
        screen.toolbar.getMenu().performIdentifierAction(R.id.item_widget_setting_ok, 0);
        WidgetHost.idle();

        Table_AppWidget row = Table_AppWidget.getByWidgetID(id);
        assertEquals(40, row.getBackgroundOpacity());
        assertEquals(1, row.getLogoDisplay());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(255 * 40 / 100, ((ImageView) host.getViewFor(id).findViewById(R.id.iv_background)).getImageAlpha());
        assertEquals(View.GONE, host.getViewFor(id).findViewById(R.id.ll_logo).getVisibility());
    }

    @Test
    public void typedOpacityOutsideTheRangeIsLeftOutAndNoWidgetIdCloses() throws Exception {
        int id = host.add(WidgetProvider_Schedule.class);
        WidgetConfigureActivity_Schedule screen = open(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        screen.opacityInput.setText("40");
        screen.opacityInput.setText("150");
        assertEquals(40f, screen.opacitySlider.getValue(), 0f);
        screen.opacityInput.setText("");
        assertEquals(0f, screen.opacitySlider.getValue(), 0f);

        assertTrue(open(new Intent()).isFinishing());
    }
}
