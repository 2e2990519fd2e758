/*
 * Supplies the rows of a home-screen schedule list widget, logging each service and factory
 * lifecycle step. Each ScheduleRemoteViewsFactory looks up its widget's saved Table_AppWidget row
 * on every load. The row's info type selects one of four queries over undeleted, unfinished
 * schedules: due today, inbox, one label, or all. The results are sorted with one shared
 * comparator and replace items. getViewAt then formats each schedule's deadline relative to the
 * current date and picks a check icon by priority. It adds fill-in intents for opening the editor
 * and for finishing the schedule.
 */
package com.valrovia.todo.Widget.widgetService;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.res.ResourcesCompat;

import dates.DateUtils;
import dimension.WidgetDimensions;
import sort.ScheduleComparator;

import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.litepal.LitePal;

import schedule.ScheduleParent;

public class WidgetService_Schedule extends RemoteViewsService
{
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("WidgetService_Schedule","onCreate: RemoteViewsService创建");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("WidgetService_Schedule","onDestroy: RemoteViewsService销毁");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("WidgetService_Schedule","onStartCommand: RemoteViewsService启动");
        // This only logs; the start result comes unchanged from RemoteViewsService.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Log.i("WidgetService_Schedule","onGetViewFactory: "+this);
        {
            // The id is read here only for the log, and the factory reads the same extra again.
            int appWidgetId=intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            Log.i("WidgetService_Schedule", "onGetViewFactory: WidgetID为"+appWidgetId);
        }
        return new ScheduleRemoteViewsFactory(this,intent);
    }

    public static final class ScheduleRemoteViewsFactory implements RemoteViewsFactory
    {
        /**
         * Created once and shared by every factory; the constructor argument is passed as it
         * stands.
         */
        public final static ScheduleComparator COMPARATOR= new ScheduleComparator(7);
        public final Context context;
        public final int appWidgetId;
        /**
         * Each factory holds its own formatters, since SimpleDateFormat keeps mutable state. Both
         * use the default locale.
         */
        public final SimpleDateFormat monthDayFormat = new SimpleDateFormat("M月d日");
        public final SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy年M月d日");
        public final ArrayList<ScheduleParent> items=new ArrayList<>();
        /**
         * The size saved by the configure screen, read with the rows.
         */
        public int dimensionType;

        public ScheduleRemoteViewsFactory(Context context, Intent intent) {
            this.context=context;
            // Falls back to INVALID_APPWIDGET_ID when the intent is null or lacks the extra.
            this.appWidgetId=intent!=null?intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID):AppWidgetManager.INVALID_APPWIDGET_ID;
        }

        public void loadItems()
        {
            // One lookup supplies both the size and the list type. The returned row is used
            // without a null check, so the widget needs a saved Table_AppWidget row before its
            // list loads.
            Table_AppWidget wf=LitePal.where("widget_id = ?",String.valueOf(appWidgetId)).findFirst(Table_AppWidget.class);
            dimensionType=wf.getDimensionType();
            Cursor cursor;
            switch (wf.getWidgetInfo_type())
            {
                case 3-> {
                    Log.i("WidgetFactory_Schedule",  "initItems: 加载今天待办");
                    Calendar today=DateUtils.today();
                    Calendar tomorrow=DateUtils.tomorrow();
                    // Uses the half-open range [today, tomorrow) in epoch millis, so a deadline
                    // exactly at tomorrow's start belongs to the next day.
                    cursor=LitePal.findBySQL("select * from Table_Schedule_Parent where del = 0 and finish = 0 and ? <= deadline and deadline < ?", String.valueOf(today.getTimeInMillis()), String.valueOf(tomorrow.getTimeInMillis()));
                }
                case 2-> {
                    Log.i("WidgetFactory_Schedule",  "initItems: 加载收集箱待办");
                    // Inbox schedules are those whose deadline column holds Long.MAX_VALUE.
                    cursor=LitePal.findBySQL("select * from Table_Schedule_Parent where del = 0 and finish = 0 and deadline = ?", String.valueOf(Long.MAX_VALUE));
                }
                case 4-> {
                    Log.i("WidgetFactory_Schedule",  "initItems: 加载标签待办");
                    // The condition on link.label_uuid drops rows with no matching link. Only
                    // schedules linked to the label saved in widgetInfo_abstract remain, and
                    // parent.* keeps only the schedule columns.
                    cursor=LitePal.findBySQL("select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ?", wf.getWidgetInfo_abstract());
                }
                default-> {
                    Log.i("WidgetFactory_Schedule", "initItems: 加载全部待办");
                    cursor= LitePal.findBySQL("select * from Table_Schedule_Parent where del = 0 and finish = 0");
                }
            }
            // Items is cleared just before the new list is added, so it never holds a mix of old
            // and new rows.
            items.clear();
            ArrayList<ScheduleParent> scheduleParents=ScheduleParent.fromCursorList(cursor);
            // COMPARATOR sets the order for every list type.
            Collections.sort(scheduleParents,COMPARATOR);
            items.addAll(scheduleParents);
        }

        @Override
        public void onCreate() {
            Log.i("WidgetFactory_Schedule", "onCreate: RemoteViewsFactory创建");
            loadItems();
        }

        @Override
        public void onDataSetChanged() {
            Log.i("WidgetFactory_Schedule", "onDataSetChanged: 数据刷新");
            loadItems();
        }

        @Override
        public void onDestroy() {
            Log.i("WidgetFactory_Schedule", "onDestroy: RemoteViewsFactory销毁");
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            ScheduleParent scheduleParent=items.get(position);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_item_schedule);

            views.setTextViewText(R.id.tv_content,scheduleParent.content);
            views.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_SP, WidgetDimensions.textSizes[dimensionType]);
            views.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_SP, WidgetDimensions.textSizes[dimensionType]);

            // A schedule with no deadline hides the date view and skips all date formatting and
            // colouring.
            views.setViewVisibility(R.id.tv_date,scheduleParent.deadline!=null? View.VISIBLE : View.GONE);
            if(scheduleParent.deadline!=null)
            {
                // A deadline on the current calendar day shows "今天", whatever its time.
                if(DateUtils.isSameDay(new Date(),scheduleParent.deadline))
                {
                    views.setTextViewText(R.id.tv_date,"今天");
                }
                else
                {
                    // Date.getYear returns the year minus 1900 on both sides, so equal values mean
                    // the same calendar year.
                    boolean isThisYear = new Date().getYear() == scheduleParent.deadline.getYear();
                    // Dates in this year show month and day only; other years add the year in
                    // front.
                    views.setTextViewText(R.id.tv_date,isThisYear?monthDayFormat.format(scheduleParent.deadline): yearMonthDayFormat.format(scheduleParent.deadline));
                }
                // A deadline earlier than DateUtils.today() is drawn in red15, and all later ones
                // in grey18.
                views.setTextColor(R.id.tv_date, DateUtils.today().getTimeInMillis() > scheduleParent.deadline.getTime() ?
                        ResourcesCompat.getColor(context.getResources(), R.color.red15,context.getTheme()):
                        ResourcesCompat.getColor(context.getResources(), R.color.grey18,context.getTheme())
                );
            }

            // Priorities 2 and 3 get their own check icons; any other value, including 0 and 1,
            // uses the priority-1 icon.
            switch (scheduleParent.priority)
            {
                case 2-> views.setImageViewResource(R.id.iv_check, R.drawable.widget_ic_check_priority2);
                case 3-> views.setImageViewResource(R.id.iv_check, R.drawable.widget_ic_check_priority3);
                default-> views.setImageViewResource(R.id.iv_check, R.drawable.widget_ic_check_priority1);
            }

            //点击打开详情的Intent
            {
                // Tapping the row opens the editor for this schedule's uuid, and tapping the check
                // icon sends the finish action. Like any fill-in intent, these act only against a
                // template set on the collection view.
                Intent intent_click=new Intent();
                intent_click.setAction("Action_OpenScheduleEditActivity");
                intent_click.putExtra("schedule_uuid",scheduleParent.uuid);
                views.setOnClickFillInIntent(R.id.ll_widgetRoot, intent_click);
            }
            //点击完成日程的Intent
            {
                Intent intent=new Intent();
                intent.setAction("Action_FinishSchedule");
                intent.putExtra("schedule_uuid",scheduleParent.uuid);
                views.setOnClickFillInIntent(R.id.iv_check, intent);
            }

            return views;
        }

        @Override
        public RemoteViews getLoadingView() {
            // 显示正在加载的视图
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions and hasStableIds is false, so the host does not keep a row's
            // identity across reloads.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
