/*
 * Drives the habit home-screen widget. onUpdate stores a Table_AppWidget row for each new widget
 * and builds its RemoteViews: a grid fed by WidgetService_Habit, a mutable click template and a
 * refresh button that both broadcast back to this provider, and the saved opacity and logo
 * settings. Taps arrive in onReceive. It reloads the grid, toggles today's sign record for
 * fixed-target habits, or forwards the intent to Widget_DialogContainerActivity or
 * Widget_HabitDetailActivity. onDeleted removes the stored rows of deleted widgets, and
 * onAppWidgetOptionsChanged only writes logs.
 */
package com.valrovia.todo.Widget.widgetProvider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.R;
import com.valrovia.todo.Widget.activity.Widget_DialogContainerActivity;
import com.valrovia.todo.Widget.activity.newTask.Widget_HabitDetailActivity;
import com.valrovia.todo.Widget.widgetService.WidgetService_Habit;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import dates.DateUtils;

import broadcast.HabitChangeBroadcaster;

import app.habit.Habit;

import org.litepal.LitePal;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

public class WidgetProvider_Habit extends AppWidgetProvider {

    /**
     * Only logs the pixel size of 1dp and every key and value of the new options bundle; no view
     * or stored setting changes.
     */
    @Override
    public final void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions) {
        super.onAppWidgetOptionsChanged(
                context, appWidgetManager, appWidgetId, newOptions);
        appWidgetManager.getAppWidgetInfo(appWidgetId);
        appWidgetManager.getAppWidgetOptions(appWidgetId);
        Log.i(
                "WidgetProvider_Habit",
                "onAppWidgetOptionsChanged: " + AppUtils.dpToPx(context, 1.0F));

        Set<String> keys = newOptions.keySet();
        for (String key : keys) {
            Log.i("WidgetProvider_Habit", "onAppWidgetOptionsChanged: " + key + ":" + newOptions.get(key));
        }
    }

    /**
     * Removes the Table_AppWidget rows of deleted widgets in one query; ids {12, 15} give the
     * condition widget_id in (12,15).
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
     * Handles broadcasts from this widget's own PendingIntents. For grid taps, the action and
     * extras come from the row's fill-in intent, merged into the template set in onUpdate.
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The superclass dispatches the system's widget broadcasts to onUpdate, onDeleted and
        // onAppWidgetOptionsChanged; custom actions fall through to the checks below.
        super.onReceive(context, intent);

        String action = intent.getAction(); //获取要干什么
        Log.i("WidgetProvider_Habit", "onReceive: 收到广播了，Action为" + action);

        // Sent by the refresh button built in onUpdate with a one-element id array; notifying the
        // data change makes the grid's adapter reload its rows.
        if (TextUtils.equals(action, "Action_RefreshGridView")) {
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            for (int appWidgetId : appWidgetIds) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gv_habit);
            }
        } else if (TextUtils.equals(action, "Action_SignHabit")) {
            // An unknown or missing habit_uuid ignores the tap.
            Habit habit = Habit.findByUuid(intent.getStringExtra("habit_uuid"));
            if (habit == null) {
                return;
            }
            // Custom-target habits are not signed here. The same intent, still carrying
            // Action_SignHabit and habit_uuid, is sent to the dialog activity, whose
            // Action_SignHabit case shows the sign dialog.
            if (habit.customTarget) {
                // 自定义目标的直接弹窗
                intent.setClass(context, Widget_DialogContainerActivity.class);
                // A receiver's Context has no task of its own to start an activity in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // 指定值的立即打卡
                Calendar currentCalendar = DateUtils.now();
                // Fixed-target habits toggle today's record. With no record, one is created with
                // amount -1. A record with any other amount is set to -1. A record already at -1
                // is reset to its defaults. Example: two taps on a fresh day first save a record
                // with -1 and notify -1, then reset it and notify 0.
                Table_Habit_SignRecord today_record = Table_Habit_SignRecord.getRecord(habit.uuid, currentCalendar);
                if (today_record == null) {
                    today_record = new Table_Habit_SignRecord(habit.uuid, currentCalendar.getTime(), new Date(), -1, "");
                    today_record.setUuid(AppUtils.generateUuid());
                    // The uuid and the creation time, as epoch milliseconds in text, are set
                    // before save so the stored row is complete.
                    today_record.setCreateTime(String.valueOf(System.currentTimeMillis()));
                    today_record.save();

                    // Listeners are notified only after save, so the change is already stored when
                    // they run.
                    HabitChangeBroadcaster.getInstance().notifySignChanged(habit, currentCalendar, -1);

                    // When the habit asks for an idea, the same intent is reused with its action
                    // switched to Action_RecordHabitIdea; habit_uuid stays on it for the dialog
                    // activity's lookup.
                    if (habit.popupIdea) {
                        //写心得
                        intent.setClass(context, Widget_DialogContainerActivity.class);
                        intent.setAction("Action_RecordHabitIdea");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    // An existing record holding any amount but -1 is overwritten with -1 and a
                    // new completion time, then handled like a new sign, including the idea popup.
                    if (today_record.getCompleted_amount() != -1) {
                        today_record.setCompleted_amount(-1);
                        today_record.setCompleteDate(new Date());
                        today_record.update(today_record.getId());

                        HabitChangeBroadcaster.getInstance().notifySignChanged(habit, currentCalendar, -1);

                        if (habit.popupIdea) {
                            //写心得
                            intent.setClass(context, Widget_DialogContainerActivity.class);
                            intent.setAction("Action_RecordHabitIdea");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        // setToDefault is needed because LitePal's update skips fields holding
                        // default values unless they are marked this way; listeners then receive
                        // 0.
                        today_record.setToDefault("completed_amount");
                        today_record.setToDefault("completeDate");
                        today_record.update(today_record.getId());

                        HabitChangeBroadcaster.getInstance().notifySignChanged(habit, currentCalendar, 0);
                    }
                }
            }
        } else if (TextUtils.equals(action, "Action_OpenHabitDetailActivity")) {
            // Forwards the tap's intent, with its extras, to the habit detail screen.
            intent.setClass(context, Widget_HabitDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 在创建这个appwidget初始化生成的时候，更新appwidget显示
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Rebuilds each listed widget in full, then asks its grid to reload.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.i("WidgetProvider_Habit", "onUpdate: 本次刷新ID为" + Arrays.toString(appWidgetIds));
        for (int appWidgetId : appWidgetIds) {
            // A widget seen for the first time gets a row with widget_type 2, the same type later
            // passed to getNoNullByWidgetID; an existing row keeps its saved settings.
            if (!Table_AppWidget.hasWidget(appWidgetId)) {
                Table_AppWidget table_appWidget = new Table_AppWidget();
                table_appWidget.setWidget_id(appWidgetId);
                table_appWidget.setWidget_type(2);
                table_appWidget.setWidgetInfo_type(0);
                table_appWidget.setWidgetInfo_abstract(null);
                table_appWidget.saveToDB();
            }
            // 所有对于appwidget的操作，最终都是通过RemoteViews来实现的
            // 像什么字的颜色和内容等自然也能实现
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_habit);

            Intent intent;
            PendingIntent pendingIntent;
            // 设置数据适配器
            intent = new Intent(context, WidgetService_Habit.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // 创建Intent的柄，这里用到了上面的Intent来创建一个柄
            String intentHandle = String.format("widgetID:%d", appWidgetId);
            intent.addCategory(intentHandle);
            // 用唯一的data区分各小部件的适配器Intent
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            rv.setRemoteAdapter(R.id.gv_habit, intent);
            // ll_empty is shown in place of the grid while the adapter has no rows.
            rv.setEmptyView(R.id.gv_habit, R.id.ll_empty);

            // 设置item的点击intent模板
            // 可变类型的PendingIntent，用于带参数的事件
            intent = new Intent(context, WidgetProvider_Habit.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Request code appWidgetId keeps each widget's template distinct, and
            // FLAG_UPDATE_CURRENT replaces the extras of one left from an earlier update. The
            // template is mutable so each row's fill-in intent can add the action and extras that
            // onReceive reads.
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
            rv.setPendingIntentTemplate(R.id.gv_habit, pendingIntent);

            // 数据刷新事件
            intent = new Intent(context, WidgetProvider_Habit.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
            intent.setAction("Action_RefreshGridView");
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
            // The opacity and logo saved by the configure screen; the rows' size is applied by
            // the list's factory, which the data reload below rebuilds.
            Table_AppWidget settings = Table_AppWidget.getNoNullByWidgetID(2, appWidgetId);
            // Opacity is a percent scaled to the 0–255 alpha range with integer division: 60 gives
            // 60*255/100 = 153, and 100 gives 255.
            rv.setInt(R.id.iv_background, "setImageAlpha", settings.getBackgroundOpacity() * 255 / 100);
            // A logo setting of 0 shows the logo; any other value hides it.
            rv.setViewVisibility(R.id.ll_logo, settings.getLogoDisplay() == 0 ? View.VISIBLE : View.GONE);

            // updateAppWidget replaces the whole view; the following data-change call makes the
            // grid reload its rows under the new settings.
            appWidgetManager.updateAppWidget(appWidgetId, rv);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gv_habit);
        }
    }
}
