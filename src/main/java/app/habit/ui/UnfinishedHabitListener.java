/*
 * Keeps UnfinishedHabitAdapter in step with habit-change events. Start, pause, finish and progress
 * reread the habit by uuid. A stored unfinished habit is appended or its row replaced, a finished
 * one is removed through onStop, and a missing one is left alone. Resume and stop remove the row
 * directly, without reading the database.
 */
package app.habit.ui;

import com.valrovia.todo.DataBase.Table_Habit;

import events.TimerCallbacks;
import app.habit.Habit;

import java.util.Calendar;

public final class UnfinishedHabitListener extends TimerCallbacks {
    public final UnfinishedHabitAdapter adapter;

    public UnfinishedHabitListener(UnfinishedHabitAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 按数据库中的最新状态更新或追加未完成的习惯
     *
     * @param habit 发生变化的习惯
     */
    @Override
    public void onStart(Habit habit) {
        Table_Habit newTable = Table_Habit.getByUUID(habit.uuid);
        // A missing habit is left alone here; a finished one is removed from the list.
        if (newTable == null) return;
        // Example: a habit already marked finished in the database arrives as a finish event,
        // passes through onStart and is removed here.
        if (newTable.isFinished()) {
            onStop(habit);
            return;
        }

        int position = adapter.getData().indexOf(habit);
        if (position == -1) {
            // 追加新项
            adapter.addData(new Habit(newTable));
        } else {
            // 更新对应item
            adapter.getData().set(position, new Habit(newTable));
            // The old index is reused, so the row stays in place with fresh data from the table.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onPause(Habit habit) {
        onStart(habit);
    }

    @Override
    public void onResume(Habit habit) {
        // Unlike the other reloading events, resume drops the row without checking the stored
        // state.
        onStop(habit);
    }

    /**
     * 从视图中移除该习惯
     *
     * @param habit 发生变化的习惯
     */
    @Override
    public void onStop(Habit habit) {
        int position = adapter.getData().indexOf(habit);
        // -1 means the habit isn't shown; otherwise the index taken before removal is the one
        // notifyItemRemoved needs.
        if (position == -1) return;
        adapter.getData().remove(habit);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onFinish(Habit habit) {
        onStart(habit);
    }

    @Override
    public void onProgressAt(Habit habit, Calendar calendar, int progress) {
        // The calendar and progress arguments are not used; the row is rebuilt from the database
        // instead.
        onStart(habit);
    }
}
