/*
 * Wraps one of two jobs as a Runnable. The first job loads unarchived, unpinned days, either all
 * of them or one day type, into slot 1 of a shared array. It sorts them with the adapter's
 * comparator on the loading thread and then counts down the latch its caller waits on. The second
 * job only forwards a drawer click to a listener, so the click can run on another thread.
 */
package com.valrovia.todo.Days.adapter;

import android.database.Cursor;
import android.view.View;

import app.day.Day;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.chad.library.adapter.base.entity.node.BaseNode;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

public final class BackgroundLoadTask implements Runnable {
    private Runnable runnable0;

    /**
     * Precondition: data_collection has at least two slots and the latch counts this task. The
     * caller reads slot 1 from here and slot 0 from its other loader.
     */
    public BackgroundLoadTask(DayAdapter dayAdapter, int dayType, List[] data_collection, CountDownLatch latch) {
        runnable0 = () -> {
            Cursor cursor;
            // A dayType of 0 means all types. Any other value, including the -1 default, is bound
            // as a day_type filter.
            if (dayType == 0) {//载入全部
                //查询未归档、未置顶
                String sql = "select * from Table_Day where archive = 0 and top = 0";
                cursor = LitePal.findBySQL(sql);
            } else {//载入单一类型
                //查询未归档、特定类型、未置顶
                String sql = "select * from Table_Day where archive = 0 and day_type = ? and top = 0";
                cursor = LitePal.findBySQL(sql, String.valueOf(dayType));
            }
            ArrayList<BaseNode> list = new ArrayList<>(cursor.getCount());
            data_collection[1] = list;
            data_collection[1].addAll(Day.fromCursor(cursor, new ArrayList<>()));

            //排序，在子线程中处理
            Collections.sort(data_collection[1], dayAdapter.comparator);
            // The count-down is the last step, so once the caller's await returns, slot 1 holds a
            // complete, sorted list.
            latch.countDown();
        };
    }

    public BackgroundLoadTask(Function3<View, IDrawerItem<?>, Integer, Boolean> drawerClickListener, View view, IDrawerItem<?> drawerItem, int page) {
        runnable0 = () -> {
            // The listener's Boolean result is dropped.
            drawerClickListener.invoke(view, drawerItem, page);
        };
    }

    @Override
    public void run() {
        runnable0.run();
    }
}
