package tasks;

import android.database.Cursor;

import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;

/**
 * Shows a count read on a worker thread; posted to the screen's handler. kind picks the screen.
 * Kind 13: the day statistics' tomato count (TomatoDayStatisticsFragment); the cursor holds one row
 * per tomato of the day, and it is closed here.
 */
public final class DayCountUpdater implements Runnable {
    public final int kind;
    public final Object target;
    public final Cursor cursor;

    public DayCountUpdater(int kind, Object target, Cursor cursor) {
        this.kind = kind;
        this.target = target;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        if (kind == 13) {
            ((TomatoDayStatisticsFragment) target).tomatoCountText.setText(String.valueOf(cursor.getCount()));
            cursor.close();
        }
    }
}
