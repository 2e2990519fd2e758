/*
 * Searches undeleted, unfinished parent schedules whose content contains keyword. Query type 0
 * takes deadlines before today's start, and any other type takes deadline equal to Long.MAX_VALUE.
 * Matches go to results in creation order, and their uuids go into adapter.resultCache with status
 * 1 or 4. The latch is counted down once the list is filled, so a thread waiting on it reads
 * complete results.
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

public final class OverdueSearchTask implements Runnable {
    public final int queryType;
    public final ScheduleRVAdapter adapter;
    public final String keyword;
    public final List results;
    public final CountDownLatch latch;

    /**
     * results is stored as passed, not copied, so the rows land in the caller's own list.
     */
    public OverdueSearchTask(ScheduleRVAdapter adapter, String keyword, ArrayList results, CountDownLatch latch, int queryType) {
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
                //延期
                //根据搜索内容筛选父待办
                for (Table_Schedule_Parent parent :
                        LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and deadline < %d and content like ?",
                                        DateUtils.getTodayStart().getTimeInMillis()), "%" + keyword + "%")
                                .order("createTime asc")
                                .find(Table_Schedule_Parent.class)) {
                    results.add(new ScheduleParent(parent));
                    // ScheduleChangeListener later reads this cached value back as the groupMap
                    // key when this parent is deleted or updated.
                    adapter.resultCache.put(parent.getUuid(), 1);
                }
                latch.countDown();
                break;
            default:
                //无期限
                //根据搜索内容筛选父待办
                for (Table_Schedule_Parent parent :
                        LitePal.where("del = 0 and finish = 0 and deadline = 9223372036854775807 and content like ?",
                                        "%" + keyword + "%")
                                .order("createTime asc").find(Table_Schedule_Parent.class)) {
                    results.add(new ScheduleParent(parent));
                    adapter.resultCache.put(parent.getUuid(), 4);
                }
                latch.countDown();

                break;
        }
    }
}
