/*
 * Supplies the rows of a home-screen habit list widget. The system binds this service and gets one
 * HabitRemoteViewsFactory per intent. The factory's loadItems fills items with unfinished habits
 * due on the current day, on create and on every data change. loadItems also resets the shared
 * calendar and reads the widget's saved size, and getViewAt uses both, so each row is built
 * against the day and size of the last reload. Each row carries two fill-in intents keyed by the
 * habit uuid: one on the whole row and one on the icon.
 */
package com.valrovia.todo.Widget.widgetService;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.widget.UiLookups;
import androidx.core.content.res.ResourcesCompat;

import dates.DateUtils;
import dimension.DimensionConfig;
import app.habit.Habit;
import app.toolkit.ValueArrays;

import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.litepal.LitePal;

public class WidgetService_Habit extends RemoteViewsService
{
    public static final int DEFAULT_VALUE = 0;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each call builds a new factory, which takes its widget id from the binding intent, so
        // separate widgets keep separate lists.
        return new HabitRemoteViewsFactory(this,intent);
    }

    /**
     * The habit's icon text (iconText, else iconEmoji in the emoji typeface) drawn into a bitmap,
     * since RemoteViews cannot carry a Typeface; the configure screen's preview shows the same.
     */
    public static Bitmap getHabitIconBitmap(Context context, Habit habit) {
        // The TextView is never attached to a window, so it is measured and laid out by hand
        // before it can render into a bitmap.
        TextView textView = new TextView(context);
        textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.widget_black, null));
        // 设置 TextView 的文本大小和样式
        textView.setTextSize(20);
        // An empty iconText falls back to iconEmoji, and the typeface choice below follows the
        // same test.
        String content = TextUtils.isEmpty(habit.iconText) ? habit.iconEmoji : habit.iconText;
        textView.setText(content);

        // A shown (non-empty) iconEmoji selects the UiLookups.currentEmojiTypeface() typeface instead of the default.
        Typeface typeface=!TextUtils.isEmpty(habit.iconText)||TextUtils.isEmpty(habit.iconEmoji)?Typeface.DEFAULT:UiLookups.currentEmojiTypeface();
        textView.setTypeface(typeface);
        // 测量 TextView 的大小
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        // 设置 TextView 的大小
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        // 创建一个空的 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建 Canvas 对象，并传递 Bitmap
        Canvas canvas = new Canvas(bitmap);
        // 将 TextView 绘制到 Canvas 上
        textView.draw(canvas);
        canvas.save();
        return bitmap;
    }

    /**
     * Builds one row per habit due on the day held in calendar. That day is read again on every
     * reload, and the done checks use it.
     */
    public static final class HabitRemoteViewsFactory implements RemoteViewsFactory
    {
        public final Context context;
        public final ArrayList<Habit> items=new ArrayList<>();
        /**
         * Shared by loadItems and getViewAt, and reset to today on each reload, so a factory that
         * lives past midnight checks the new day after its next refresh.
         */
        public final Calendar calendar=DateUtils.today();
        /**
         * Stays INVALID_APPWIDGET_ID when the intent is null or lacks the extra.
         */
        public int appWidgetId=AppWidgetManager.INVALID_APPWIDGET_ID;
        /**
         * The size saved by the configure screen, read with the rows.
         */
        public int dimensionType;

        public HabitRemoteViewsFactory(Context context, Intent intent) {
            this.context=context;
            if(intent!=null) {
                appWidgetId=intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            }
        }

        public void loadItems()
        {
            // The time is copied into the existing instance rather than the field being replaced,
            // because the field is final.
            calendar.setTimeInMillis(DateUtils.today().getTimeInMillis());
            // Only unfinished habits are read, ordered by signPeriodType and then seq; the
            // filtering below keeps that order, so it is also the row order.
            Cursor cursor=LitePal.findBySQL("select * from Table_Habit where isFinished = 0 order by signPeriodType asc, seq asc");
            items.clear();
            // This is read on every reload, so a size saved later by the configure screen applies
            // at the next refresh.
            dimensionType=Table_AppWidget.getNoNullByWidgetID(2, appWidgetId).getDimensionType();
            while(cursor.moveToNext())
            {
                Habit habit=Habit.fromCursor(cursor);
                boolean add;
                if(habit.repeatType==1)
                {
                    // A habit with repeatType 1 stays listed while its weekly target for this week
                    // is unmet. Once the target is met it still stays if a sign record exists for
                    // this day, so a habit signed today does not drop out of today's list.
                    boolean isSatisfied=Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid,calendar);
                    add=!isSatisfied||Table_Habit_SignRecord.hasRecord(habit.uuid,calendar);
                }
                else
                {
                    // Other habits use a weekday flag array indexed from Sunday. DAY_OF_WEEK runs
                    // from 1 (SUNDAY) to 7 (SATURDAY), so a Monday (2) reads weekdays[1].
                    boolean[] weekdays = ValueArrays.splitBooleans(habit.repeatWeekday);
                    add=weekdays[calendar.get(Calendar.DAY_OF_WEEK)-1];
                }
                if(add)
                {
                    items.add(habit);
                }
            }
            cursor.close();
            Log.i("WidgetFactory_Habit", "initItems: 初始化数量为"+items.size());
        }

        @Override
        public void onCreate() {
            loadItems();
        }

        @Override
        public void onDataSetChanged() {
            loadItems();
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            Habit habit=items.get(position);
            RemoteViews views= new RemoteViews(context.getPackageName(), R.layout.widget_item_habit);
            // Done-ness is checked against the day held in calendar, not the live clock, so it
            // matches the day the list was loaded for.
            boolean isDone=Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid,calendar);
            //将图标文字绘制为Bitmap
            Bitmap emoji_bitmap = getHabitIconBitmap(context, habit);
            views.setBitmap(R.id.iv_icon,"setImageBitmap",emoji_bitmap);
            views.setTextViewText(R.id.tv_content,habit.content);
            // dimensionType indexes every DimensionConfig table, so it must lie within their
            // bounds.
            views.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_SP, DimensionConfig.titleTextSizes[dimensionType]);
            views.setTextViewTextSize(R.id.tv_progress, TypedValue.COMPLEX_UNIT_SP, DimensionConfig.amountTextSizes[dimensionType]);
            // Converts dp to px and truncates. For example, 4 dp at density 2.75 gives 11 px, and
            // 3 dp at 2.75 gives 8 (8.25 cut down).
            int padding=(int)(DimensionConfig.iconPaddings[dimensionType]*context.getResources().getDisplayMetrics().density);
            views.setViewPadding(R.id.iv_icon, padding, padding, padding, padding);

            views.setViewVisibility(R.id.iv_sign,isDone?View.VISIBLE:View.GONE);

            // The progress text shows in three cases. A done habit shows the done label. An undone
            // habit with customTarget shows completed/amount plus unit, such as 3/8 followed by
            // the unit. Any other habit hides the view, which is why its text is left empty.
            views.setViewVisibility(R.id.tv_progress,habit.customTarget||isDone?View.VISIBLE:View.GONE);
            views.setTextViewText(R.id.tv_progress,
                    isDone?"已完成":(habit.customTarget?Table_Habit_SignRecord.getCompletedAmount(habit.uuid,calendar)+"/"+habit.amount+habit.unit:""));

            {
                // The fill-in intents only add the action and uuid; they fire only when merged
                // with a pending-intent template set on the collection view.
                Intent intent_click=new Intent();
                intent_click.setAction("Action_OpenHabitDetailActivity");
                intent_click.putExtra("habit_uuid",habit.uuid);
                views.setOnClickFillInIntent(R.id.ll_widgetRoot, intent_click);
            }
            {
                // Tapping the icon sends the sign action, while a tap anywhere else on the row
                // opens the detail.
                Intent intent=new Intent();
                intent.setAction("Action_SignHabit");
                intent.putExtra("habit_uuid",habit.uuid);
                views.setOnClickFillInIntent(R.id.iv_icon, intent);
            }

            return views;
        }

        /**
         * Returning null makes the host use its default loading view.
         */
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
            // Ids are positions and hasStableIds is false, so the host cannot track a habit across
            // reloads that reorder or filter the list.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
