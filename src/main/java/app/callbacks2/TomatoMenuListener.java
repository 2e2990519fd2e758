package app.callbacks2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.activity.ChronoCleanupObserver;
import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_whiteNoise;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Schedule;

import app.tomato.WhiteNoiseAdapter;
import app.toolkit.AppUtils;
import app.whitenoise.WhiteNoiseItem;

/**
 * One listener for three owners; each callback casts target to its own owner. The count-up
 * screen's toolbar (TomatoChronoActivity): keep the screen on, or pick white noise, whose choice
 * updates the toolbar icon. A white-noise cell's icon or download button (WhiteNoiseAdapter). The
 * schedule widget's category picker (CategoryDialog): the picked category is saved for the widget.
 */
public final class TomatoMenuListener implements Toolbar.OnMenuItemClickListener,
        Tomato_dialog_whiteNoise.WhiteNoiseListener, OnItemChildClickListener, CategoryDialog.CategoryListener {
    public final Object target;

    public TomatoMenuListener(Object target) {
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        TomatoChronoActivity activity = (TomatoChronoActivity) target;
        if (menuItem.getItemId() == R.id.item_tomato_screenLight) {
            boolean keepScreenOn = !activity.keepScreenOn;
            activity.keepScreenOn = keepScreenOn;
            activity.updateScreenLightIcon(menuItem);
            activity.kv.putBoolean("KeepScreenOn", keepScreenOn);
            AppUtils.showSnackbarAction(activity.toolbar, keepScreenOn ? "屏幕常亮已开启" : "屏幕常亮已关闭", 1500, "知道了");
            return false;
        }
        if (menuItem.getItemId() == R.id.item_tomato_whiteNoise && AppUtils.isFastClick()) {
            Tomato_dialog_whiteNoise dialog = new Tomato_dialog_whiteNoise(activity);
            dialog.listener = new TomatoMenuListener(activity);
            // Closing the sheet resumes the chosen noise while the count-up runs.
            dialog.getLifecycle().addObserver(new ChronoCleanupObserver(activity, 3));
            new XPopup.Builder(activity).isRequestFocus(true).asCustom(dialog).show();
        }
        return false;
    }

    /** A white noise was picked for the count-up screen: its toolbar icon follows. */
    @Override
    public void onSelected() {
        ((TomatoChronoActivity) target).updateWhiteNoiseIcon();
    }

    /** The icon or download button of a white-noise cell selects that sound, as a tap on the cell does. */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        WhiteNoiseAdapter whiteNoiseAdapter = (WhiteNoiseAdapter) target;
        whiteNoiseAdapter.select((WhiteNoiseItem) whiteNoiseAdapter.getItem(position));
    }

    /**
     * The schedule widget shows the picked category from now on: it is stored in the widget's
     * row, and the widget is told to redraw its title and list.
     */
    @Override
    public void onCategorySelected(Pair<Integer, String> category) {
        CategoryDialog dialog = (CategoryDialog) target;
        int appWidgetId = dialog.args.getInt("appWidgetId");
        Table_AppWidget appWidget = Table_AppWidget.getNoNullByWidgetID(1, appWidgetId);
        appWidget.setWidgetInfo_type(category.first);
        appWidget.setWidgetInfo_abstract(category.second);
        if (appWidget.isSaved()) {
            appWidget.updateToDB();
        } else {
            appWidget.saveToDB();
        }
        Context context = dialog.mContext;
        Intent intent = new Intent(context, WidgetProvider_Schedule.class);
        intent.setAction("Action_UpdateScheduleCategory");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        context.sendBroadcast(intent);
        dialog.dismissDialog();
    }
}
