package loaders;

import android.database.Cursor;

import com.valrovia.todo.Days.adapter.DayAdapter;

import app.day.Day;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

/**
 * Loads a label's pinned days (kind 1, the only kind) into lists[0] on its own thread, sorted by
 * the adapter's comparator, then counts down the latch. DayLabelLoader fills lists[1] with the
 * label's other days.
 */
public final class LabelLoadTask implements Runnable {
    public final DayAdapter adapter;
    public final String uuid;
    public final List[] lists;
    public final CountDownLatch latch;
    public final int kind;

    public LabelLoadTask(DayAdapter adapter, String uuid, List[] lists, CountDownLatch latch, int kind) {
        this.adapter = adapter;
        this.uuid = uuid;
        this.lists = lists;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void run() {
        String sql = "select day.* from Table_Link_Day_Label as link " +
                "inner join Table_Day as day on link.day_uuid = day.uuid " +
                "where link.label_uuid = ? and day.top = 1";
        Cursor cursor = LitePal.findBySQL(sql, uuid);
        lists[0] = new ArrayList<>(cursor.getCount());
        lists[0].addAll(Day.fromCursor(cursor, new ArrayList<>()));
        Collections.sort(lists[0], adapter.comparator);
        latch.countDown();
    }
}
