/*
 * Drives the schedule-list home-screen widget. onUpdate stores a Table_AppWidget row for each new
 * widget and builds its RemoteViews: a list fed by WidgetService_Schedule, a mutable row-click
 * template and a refresh button that both broadcast here, add and category buttons that open
 * Widget_DialogContainerActivity, the category title, and the saved opacity and logo. onReceive
 * reloads the list, relabels the title after a category change through a partial update, opens the
 * edit screen, or finishes a schedule. It finishes directly when the schedule has no children and
 * otherwise forwards the tap to the dialog activity. onDeleted removes the stored rows of deleted
 * widgets.
 */
package com.valrovia.todo.Widget.widgetProvider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.R;
import com.valrovia.todo.Widget.activity.Widget_DialogContainerActivity;
import com.valrovia.todo.Widget.activity.newTask.Widget_ScheduleEditActivity;
import com.valrovia.todo.Widget.widgetService.WidgetService_Schedule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import schedulebus.ScheduleEventBus;

import app.toolkit.ValueArrays;

public class WidgetProvider_Schedule extends AppWidgetProvider {
    /**
     * Removes the Table_AppWidget rows of deleted widgets in one query; ids {3, 8} give the
     * condition widget_id in (3,8).
     */
    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        LitePal.deleteAll(
                Table_AppWidget.class,
                String.format("widget_id in (%s)",
                        ValueArrays.joinInts(",", appWidgetIds)));
    }

    /**
     * Handles broadcasts from this widget's buttons and list rows. Row taps carry the action and
     * extras merged from the row's fill-in intent into the template set in onUpdate.
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction(); //获取要干什么
        Log.i("WidgetProvider_Schedule", "onReceive: 收到广播了，Action为" + action);


        // Sent by the refresh button with a one-element id array; each listed widget's list
        // adapter is told to reload.
        if (TextUtils.equals(action, "Action_RefreshListView")) {
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            for (int appWidgetId : appWidgetIds) {
                Log.i("WidgetProvider_Schedule", "onReceive: 刷新ID为" + appWidgetId);
                // Lists every widget id of this provider, only for the log line.
                Log.i("WidgetProvider_Schedule", "onReceive: 全部ID为" + Arrays.toString(
                        AppWidgetManager.getInstance(context).
                                getAppWidgetIds(new ComponentName(context, WidgetProvider_Schedule.class)))
                );
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_schedule);
            }
        } else if (TextUtils.equals(action, "Action_UpdateScheduleCategory")) {
            // Relabels the listed widgets from their stored display type; null entries in the
            // returned list are skipped.
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

            List<Table_AppWidget> table_appWidgets = Table_AppWidget.getByWidgetIDs(appWidgetIds);
            for (Table_AppWidget appWidget : table_appWidgets) {
                if (appWidget == null) {
                    continue;
                }
                RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_schedule);
                int schedule_showType = appWidget.getWidgetInfo_type();
                // The display type picks the title. Types 2 and 3 get fixed labels. Type 4 looks
                // up the label name from the uuid kept in widgetInfo_abstract. Every other value,
                // including the 1 that onUpdate stores for a new widget, gets the fallback label.
                switch (schedule_showType) {
                    case 2:
                        rv.setTextViewText(R.id.tv_category, "收集箱");
                        break;
                    case 3:
                        rv.setTextViewText(R.id.tv_category, "今天");
                        break;
                    case 4:
                        rv.setTextViewText(R.id.tv_category, Table_ScheduleLabel.getNameByUUID(appWidget.getWidgetInfo_abstract()));
                        break;
                    default:
                        rv.setTextViewText(R.id.tv_category, "全部");
                }

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // Only the title changes; a full update would drop the list adapter and the click
                // intents that onUpdate set.
                appWidgetManager.partiallyUpdateAppWidget(appWidget.getWidget_id(), rv);
                // The list then reloads so its rows follow the new category.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidget.getWidget_id(), R.id.lv_schedule);

                Log.i("WidgetProvider_Schedule", "onReceive: 待办显示分类改变");
            }
        } else if (TextUtils.equals(action, "Action_OpenScheduleEditActivity")) {
            // Forwards the tap's intent, with its extras, to the schedule edit screen.
            intent.setClass(context, Widget_ScheduleEditActivity.class);
            // A receiver's Context has no task of its own to start an activity in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (TextUtils.equals(action, "Action_FinishSchedule")) {
            String schedule_uuid = intent.getStringExtra("schedule_uuid");
            // An empty or missing schedule_uuid ignores the tap.
            if (TextUtils.isEmpty(schedule_uuid)) {
                return;
            }
            // A schedule with children goes, with the same intent and uuid, to the dialog
            // activity's Action_FinishSchedule case. One without children is marked finished at
            // once, and listeners get a one-item uuid list.
            if (Table_Schedule_Parent.hasChildren(schedule_uuid)) {
                intent.setClass(context, Widget_DialogContainerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Table_Schedule_Parent.updateFinish(schedule_uuid, true);
                ScheduleEventBus.getDefault().notifyFinishChanged(Collections.singletonList(schedule_uuid), true);
            }

        }
    }

    /**
     * 在创建这个appwidget初始化生成的时候，更新appwidget显示
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Rebuilds each listed widget in full, then asks its list to reload.
        Log.i("WidgetProvider_Schedule", "onUpdate: 本次刷新ID为" + Arrays.toString(appWidgetIds));
        for (int appWidgetId : appWidgetIds) {
            // A widget seen for the first time gets a row with widget_type 1, the type later
            // passed to getNoNullByWidgetID, and display type 1, which shows the fallback category
            // title.
            if (!Table_AppWidget.hasWidget(appWidgetId)) {
                Table_AppWidget table_appWidget = new Table_AppWidget();
                table_appWidget.setWidget_id(appWidgetId);
                table_appWidget.setWidget_type(1);
                table_appWidget.setWidgetInfo_type(1);
                table_appWidget.setWidgetInfo_abstract(null);
                table_appWidget.saveToDB();
            }

            // 所有对于appwidget的操作，最终都是通过RemoteViews来实现的
            // 像什么字的颜色和内容等自然也能实现
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_schedule);

            Intent intent;
            PendingIntent pendingIntent;
            // 设置数据适配器
            intent = new Intent(context, WidgetService_Schedule.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // 创建Intent的柄，这里用到了上面的Intent来创建一个柄
            String intentHandle = String.format("widgetID:%d", appWidgetId);
            intent.addCategory(intentHandle);
            // 用唯一的data区分各小部件的适配器Intent
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            rv.setRemoteAdapter(R.id.lv_schedule, intent);
            rv.setEmptyView(R.id.lv_schedule, R.id.ll_empty);

            // 设置item的点击intent模板
            // 可变类型的PendingIntent，用于带参数的事件
            intent = new Intent(context, WidgetProvider_Schedule.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Request code appWidgetId keeps each widget's template distinct. Mutability lets row
            // fill-in intents add the action and schedule_uuid that onReceive reads.
            if (Build.VERSION.SDK_INT >= 31) {
                // Android 12 以上必须显式指定可变性标志
                pendingIntent = PendingIntent.getBroadcast(
                        context,
                        appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                        context,
                        appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            rv.setPendingIntentTemplate(R.id.lv_schedule, pendingIntent);

            // 数据刷新事件
            intent = new Intent(context, WidgetProvider_Schedule.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
            intent.setAction("Action_RefreshListView");
            // Has its own action, so it stays separate from the template despite sharing the
            // request code; it is immutable where API 23 allows.
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntent = PendingIntent.getBroadcast(
                        context,
                        appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                        context,
                        appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            rv.setOnClickPendingIntent(R.id.tv_refresh, pendingIntent);

            // 增加按钮
            intent = new Intent(context, Widget_DialogContainerActivity.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.setAction("Action_AddSchedule");
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntent = PendingIntent.getActivity(
                        context,
                        appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(
                        context,
                        appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            rv.setOnClickPendingIntent(R.id.tv_add, pendingIntent);

            // 选择分类按钮
            intent = new Intent(context, Widget_DialogContainerActivity.class);
            // The widget id extra reaches CategoryDialog, because the dialog activity passes all
            // of its intent's extras to it.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.setAction("Action_SelectScheduleCategory");
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntent = PendingIntent.getActivity(
                        context,
                        appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(
                        context,
                        appWidgetId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            rv.setOnClickPendingIntent(R.id.tv_category, pendingIntent);

            // 更新标题分类名称
            rv.setTextViewText(
                    R.id.tv_category,
                    Table_AppWidget.getScheduleDisplayCategoryByWidgetID(appWidgetId));

            // The opacity and logo saved by the configure screen; the rows' size is applied by
            // the list's factory, which the data reload below rebuilds.
            Table_AppWidget settings = Table_AppWidget.getNoNullByWidgetID(1, appWidgetId);
            // Opacity is a percent scaled to 0–255 with integer division: 40 gives 40*255/100 =
            // 102.
            rv.setInt(R.id.iv_background, "setImageAlpha", settings.getBackgroundOpacity() * 255 / 100);
            rv.setViewVisibility(R.id.ll_logo, settings.getLogoDisplay() == 0 ? View.VISIBLE : View.GONE);

            // The full update replaces any earlier partial title change, and the data-change call
            // then reloads the list rows.
            appWidgetManager.updateAppWidget(appWidgetId, rv);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_schedule);
        }
    }
}
