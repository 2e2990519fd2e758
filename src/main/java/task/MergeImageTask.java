package task;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

import dates.DateUtils;
import schedule.ScheduleParent;

/**
 * Search over parents due tomorrow or later (the future box, group 3) whose content contains the
 * keyword; kind 2 is the only kind the search starts. Counts down the latch when done.
 */
public final class MergeImageTask implements Runnable {
    public final ScheduleRVAdapter adapter;
    public final String keyword;
    public final List results;
    public final CountDownLatch latch;
    public final int kind;

    public MergeImageTask(ScheduleRVAdapter adapter, String keyword, ArrayList results, CountDownLatch latch, int kind) {
        this.adapter = adapter;
        this.keyword = keyword;
        this.results = results;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Table_Schedule_Parent parent :
                LitePal.where(String.format(Locale.ROOT, "del = 0 and finish = 0 and %d <= deadline and deadline < 9223372036854775807 and content like ?",
                                DateUtils.getTomorrowStart().getTimeInMillis()), "%" + keyword + "%")
                        .order("createTime asc").find(Table_Schedule_Parent.class)) {
            results.add(new ScheduleParent(parent));
            adapter.resultCache.put(parent.getUuid(), 3);
        }
        latch.countDown();
    }
}
