package com.valrovia.todo;

import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import dates.DateUtils;
import app.home.DayHomeAdapter;
import tasks.IntValueRunnable;
import tasks.ObjectPairRunnable;
import app.toolkit.ValueArrays;

import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.HabitFormation.activity.HabitActivityDispatchRunnable;

import org.litepal.LitePal;

/**
 * Runnable dispatcher for data loading of MainActivity, selected by type:
 * 0 - creates the days adapter and posts it to the UI.
 * 1 - attaches the days adapter and updates the list visibility.
 * other - loads focus time statistics and posts them to the UI.
 */
public final class MainDataLoader implements Runnable {
    public final int type;
    public final MainActivity activity;

    public MainDataLoader(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Types 0 and default run on a background thread. Type 1 is posted to the main thread
        // through the handler.
        switch (type) {
            // Init Days Home Adapter
            case 0: {
                MainActivity ctx = activity;
                ctx.daysAdapter = new DayHomeAdapter();
                ctx.handler.post(new MainDataLoader(ctx, 1));
                break;
            }

            // Attach Days Adapter (UI Part)
            case 1: {
                MainActivity ctx = activity;
                ctx.rvDays.setAdapter(ctx.daysAdapter);
                ctx.rvDays.setVisibility(ValueArrays.isEmptyCollection(ctx.daysAdapter.getData()) ? View.GONE : View.VISIBLE);
                break;
            }

            // Update Focus Time Data
            default: {
                // Sums the durations of rows with secondaryType 1 or 4 that begin within today.
                // Integer division by 60 truncates, e.g. 150 becomes 2.
                MainActivity ctx = activity;

                // Part 1: today's focus minutes
                int habitMinutes = LitePal.where("(secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ?",
                        "1", "4", "" + DateUtils.getTodayStart().getTimeInMillis(), "" + DateUtils.getTodayEnd().getTimeInMillis())
                        .sum(Table_TimeSpent.class, "duration", Integer.class).intValue() / 60;

                // Counts distinct tomato_createTime values of type 1 today, so several rows
                // sharing one value count once. The open cursor is handed to the posted runnable.
                Handler handler = ctx.handler;
                handler.post(new HabitActivityDispatchRunnable(habitMinutes, 1, ctx));

                // Part 2: today's tomato count
                Cursor cursor1 = LitePal.findBySQL("select count(*) from (select tomato_createTime from Table_TimeSpent where secondaryType = ? and ? <= beginTime and beginTime < ? group by tomato_createTime)",
                        "1", "" + DateUtils.getTodayStart().getTimeInMillis(), "" + DateUtils.getTodayEnd().getTimeInMillis());

                handler.post(new ObjectPairRunnable(10, ctx, cursor1));

                // Part 3: focus minutes of the period
                Cursor cursor2 = LitePal.findBySQL("select sum(duration) from (select sum(duration) as duration from Table_TimeSpent where (secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ? group by tomato_createTime, chrono_createTime)",
                        "1", "4", "" + DateUtils.getPeriodStart().getTimeInMillis(), "" + DateUtils.getPeriodEnd().getTimeInMillis());

                // Durations are first summed per (tomato_createTime, chrono_createTime) group over
                // the period, then totalled. A cursor without a row gives 0, and the total is
                // truncated to whole units of 60, e.g. 3599 becomes 59.
                int adapterMinutes = (cursor2.moveToFirst() ? cursor2.getInt(0) : 0) / 60;
                cursor2.close();
                handler.post(new IntValueRunnable(adapterMinutes, 5, ctx));
                break;
            }
        }
    }
}
