/*
 * TimerCallbacks subclass that refreshes habit widgets whenever a habit timer changes state.
 * Start, pause, resume, stop, progress, dated progress and finish each tell AppWidgetManager to
 * reload the R.id.gv_habit collection of every WidgetProvider_Habit widget. The Habit, Calendar
 * and status arguments are never read. As a result, every event costs one full refresh of each
 * habit widget, whichever habit changed.
 */
package app.maintenance;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import app.habit.Habit;

import com.valrovia.todo.R;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Habit;

import events.TimerCallbacks;

import java.util.Calendar;

import org.litepal.LitePalApplication;

/**
 * 更新习惯小部件(部件直接刷新不用和相应的数据绑定)
 */
public final class HabitWidgetUpdater extends TimerCallbacks
{
	private final AppWidgetManager appWidgetManager;
	/**
	 * Fixed at construction, while widget IDs are fetched per event. A widget added while a timer
	 * runs is therefore refreshed on the next callback.
	 */
	private final ComponentName componentName;

	public HabitWidgetUpdater(AppWidgetManager appWidgetManager)
	{
		this.componentName = new ComponentName(LitePalApplication.getContext(), WidgetProvider_Habit.class);
		this.appWidgetManager = appWidgetManager;
	}

	@Override
	public void onStart(Habit habit)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.gv_habit);
	}

	@Override
	public void onPause(Habit habit)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.gv_habit);
	}

	@Override
	public void onResume(Habit habit)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.gv_habit);
	}

	@Override
	public void onStop(Habit habit)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.gv_habit);
	}

	/**
	 * Called on each progress change, so the widget refresh rate follows how often the timer
	 * reports progress, not a fixed interval.
	 */
	@Override
	public void onProgress(Habit habit, int changeStatus)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.gv_habit);
	}

	@Override
	public void onFinish(Habit habit)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.gv_habit);
	}

	/**
	 * The calendar and status are not passed on; the widget reloads whatever data its own factory
	 * reads at that moment.
	 */
	@Override
	public void onProgressAt(Habit habit, Calendar calendar, int changeStatus)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.gv_habit);
	}
}
