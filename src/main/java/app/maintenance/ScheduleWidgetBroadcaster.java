/*
 * CategoryListener that keeps schedule widgets in step with schedule label changes. Both callbacks
 * look up the widget IDs bound to the label's uuid in Table_AppWidget. Each then sends an explicit
 * Action_UpdateScheduleCategory broadcast carrying those IDs to WidgetProvider_Schedule. On
 * delete, the matching rows are first changed so that widgetinfo_type is 1 and widgetinfo_abstract
 * is null.
 */
package app.maintenance;

import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;

import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Schedule;

import listener.CategoryListener;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

import app.toolkit.ValueArrays;

import schedule.ScheduleLabel;

/**
 * 该类的作用是 当类别数据发生改变时发送广播
 * 部件接收后进行更新
 */
public final class ScheduleWidgetBroadcaster extends CategoryListener
{
	/**
	 * 其他操作
	 */
	@Override
	public void onUpdate(ScheduleLabel scheduleLabel)
	{
		// IDs are queried on each call, so only widgets currently bound to this label's uuid
		// receive the update.
		int[] allWidgetIds = Table_AppWidget.getWidgetIDsByScheduleLabelUUID(scheduleLabel.uuid);

		// The intent names WidgetProvider_Schedule directly, so only that provider receives the
		// custom action. The IDs travel in the standard EXTRA_APPWIDGET_IDS extra.
		Intent updateIntent = new Intent(LitePalApplication.getContext(), WidgetProvider_Schedule.class);
		updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
				allWidgetIds);
		updateIntent.setAction("Action_UpdateScheduleCategory");
		LitePalApplication.getContext().sendBroadcast(updateIntent);
	}

	/**
	 * 删除操作
	 */
	@Override
	public void onDelete(ScheduleLabel scheduleLabel)
	{
		// IDs must be read before the update below: after it, the rows may no longer link these
		// widgets to the deleted label.
		int[] allWidgetIds = Table_AppWidget.getWidgetIDsByScheduleLabelUUID(scheduleLabel.uuid);

		//更新受影响的table_appwidget数据(直接修改数据库)
		ContentValues values = new ContentValues();
		// updatetime is stored as epoch milliseconds in string form.
		values.put("updatetime", String.valueOf(System.currentTimeMillis()));
		values.put("widgetinfo_type", 1);
		values.putNull("widgetinfo_abstract");
		// The IDs are joined into the where clause. Example: [3, 7] gives "widget_id in (3,7)".
		// They are ints, so no quoting is involved.
		LitePal.updateAll(Table_AppWidget.class, values, String.format("widget_id in (%s)", ValueArrays.joinInts(",", allWidgetIds)));

		// The broadcast is sent after the database update, so the provider reads the reset widget
		// rows when it handles the action.
		Intent updateIntent = new Intent(LitePalApplication.getContext(), WidgetProvider_Schedule.class);
		/*发送更新的广播*/
		updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
				allWidgetIds);
		updateIntent.setAction("Action_UpdateScheduleCategory");
		LitePalApplication.getContext().sendBroadcast(updateIntent);
	}
}
