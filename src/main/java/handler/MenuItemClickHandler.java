package handler;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.hjq.permissions.XXPermissions;
import com.valrovia.todo.R;
import com.valrovia.todo.Widget.activity.configure.WallpaperResultCallback;
import com.valrovia.todo.Widget.activity.configure.WidgetConfigureActivity_Schedule;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Schedule;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Toolbar menu clicks, by kind. 13: the schedule widget's configure screen (save, or ask for the
 * permission that the wallpaper preview needs).
 */
public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public MenuItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 13: {
                WidgetConfigureActivity_Schedule activity = (WidgetConfigureActivity_Schedule) target;
                int itemId = item.getItemId();
                if (itemId == R.id.item_widget_setting_ok) {
                    // Opacity is the slider value rounded half up; logo display is 0 when shown and
                    // 1 when hidden, as on the habit widget's screen.
                    int opacity = BigDecimal.valueOf(activity.opacitySlider.getValue())
                            .setScale(0, RoundingMode.HALF_UP)
                            .intValue();
                    activity.widgetConfig.setBackgroundOpacity(opacity);
                    activity.widgetConfig.setLogoDisplay(activity.logoSwitch.isChecked() ? 0 : 1);
                    activity.widgetConfig.save();
                    // The widget is drawn anew with the saved settings; the system leaves that to
                    // the configure screen.
                    activity.sendBroadcast(new Intent(activity, WidgetProvider_Schedule.class)
                            .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{activity.widgetId}));

                    Intent resultValue = new Intent();
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId);
                    activity.setResult(Activity.RESULT_OK, resultValue);
                    activity.finish();
                    return true;
                }
                if (itemId == R.id.btn_change_wallpaper) {
                    XXPermissions.with(activity)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new WallpaperResultCallback(activity));
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }
}
