/*
 * ChangeListener that refreshes schedule widgets. On schedule insert, update or delete and on
 * finish-state changes, it tells AppWidgetManager that the R.id.lv_schedule collection of every
 * WidgetProvider_Schedule widget has changed.
 */
package app.maintenance;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import com.valrovia.todo.R;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Schedule;

import listener.ChangeListener;

import org.litepal.LitePalApplication;

import schedule.ScheduleParent;

/**
 * 更新日程小部件(部件直接刷新不用和相应的数据绑定)
 */
public final class ScheduleWidgetUpdater extends ChangeListener
{
	private final AppWidgetManager appWidgetManager;
	/**
	 * Fixed for the provider class, while widget IDs are requested per event. Schedule widgets
	 * added after construction still refresh, and with none placed the call does nothing.
	 */
	private final ComponentName componentName;

	/**
	 * The component uses the LitePal application context, so this object holds no Activity.
	 */
	public ScheduleWidgetUpdater(AppWidgetManager appWidgetManager)
	{
		this.componentName = new ComponentName(LitePalApplication.getContext(), WidgetProvider_Schedule.class);
		this.appWidgetManager = appWidgetManager;
	}

	@Override
	public void onInserted(ScheduleParent scheduleParent)
	{
		// Each event refreshes the whole R.id.lv_schedule list in every schedule widget. The
		// changed schedule argument is not used.
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.lv_schedule);
	}

	@Override
	public void onUpdated(ScheduleParent scheduleParent)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.lv_schedule);
	}

	@Override
	public void onDeleted(ScheduleParent scheduleParent)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.lv_schedule);
	}

	/**
	 * Only a UUID and flag arrive here, and neither is read. Finishing one schedule reloads the
	 * whole list, like the other three callbacks.
	 */
	@Override
	public void onFinishChanged(String scheduleUUID, boolean finish)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.lv_schedule);
	}
}
