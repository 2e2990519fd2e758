/*
 * Searches parent schedules whose content contains keyword, for one of two groups picked by
 * queryType. Matches are added to results in creation order, and each uuid's status is cached in
 * adapter.resultCache. Type 0 takes unfinished rows due today, from today's start inclusive to
 * tomorrow's start exclusive, with status 2. Any other type takes finished rows of any deadline
 * with status 5. latch is counted down after the loop.
 */
package com.valrovia.todo.Schedule;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;

import schedule.ScheduleParent;
import dates.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

public final class UpcomingSearchTask implements Runnable {
    public final int queryType;
    public final ScheduleRVAdapter adapter;
    public final String keyword;
    public final List results;
    public final CountDownLatch latch;

    public UpcomingSearchTask(ScheduleRVAdapter adapter, String keyword, ArrayList results, CountDownLatch latch, int queryType) {
        this.queryType = queryType;
        this.adapter = adapter;
        this.keyword = keyword;
        this.results = results;
        this.latch = latch;
    }

    @Override
    public void run() {
        switch (queryType) {
            case 0:
                // 根据搜索内容筛选父待办
                // 今天截止
                for (Table_Schedule_Parent parent :
                        LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and %d <= deadline and deadline < %d and content like ?",
                                        DateUtils.getTodayStart().getTimeInMillis(), DateUtils.getTomorrowStart().getTimeInMillis()),
                                        "%" + keyword + "%")
                                .order("createTime asc")
                                .find(Table_Schedule_Parent.class)) {
                    results.add(new ScheduleParent(parent));
                    adapter.resultCache.put(parent.getUuid(), 2);
                }
                latch.countDown();
                break;
            default:
                // 根据搜索内容筛选父待办
                // 已完成
                for (Table_Schedule_Parent parent :
                        LitePal.where("del = 0 and finish = 1 and content like ?",
                                        "%" + keyword + "%").order("createTime asc").find(Table_Schedule_Parent.class)) {
                    results.add(new ScheduleParent(parent));
                    adapter.resultCache.put(parent.getUuid(), 5);
                }
                latch.countDown();

                break;
        }
    }
}
