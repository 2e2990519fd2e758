/*
 * TickListener that, on every tick and on apply, asks AppWidgetManager to reload the R.id.gv_habit
 * collection in all WidgetProvider_Habit widgets; the tick index and count are ignored.
 */
package app.maintenance;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import com.valrovia.todo.R;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Habit;

import events.TickListener;

import org.litepal.LitePalApplication;

/**
 * 通知习惯小部件刷新数据
 */
public final class HabitWidgetRefresher implements TickListener
{
	/**
	 * 更新部件用
	 */
	private final AppWidgetManager appWidgetManager;
	/**
	 * Built once from the LitePal application context. Widget IDs are still looked up on each
	 * call, so habit widgets placed after construction are included.
	 */
	private final ComponentName componentName;

	public HabitWidgetRefresher(AppWidgetManager appWidgetManager)
	{
		this.appWidgetManager = appWidgetManager;
		//获得指定的部件组件
		this.componentName = new ComponentName(LitePalApplication.getContext(), WidgetProvider_Habit.class);
	}

	@Override
	public void onTick(int tickIndex)
	{
		// For each ID, this makes the widget's collection adapter re-query its data for gv_habit.
		// With no widgets placed, the ID array is empty and nothing happens.
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.gv_habit);
	}

	@Override
	public void apply(int tickCount)
	{
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.gv_habit);
	}
}
