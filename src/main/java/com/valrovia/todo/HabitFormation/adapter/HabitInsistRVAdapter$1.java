/*
 * Keeps the in-progress habit list in step with habit change events. The changed habit is re-read
 * from the database and shown only while its stored row is not finished. Completion, deletion and
 * archiving all remove it, and a check-in re-reads it so the row shows the new state. Every lookup
 * uses List.indexOf and so relies on Habit's equals.
 */
package com.valrovia.todo.HabitFormation.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.HabitFormation.entity.Habit;
import com.valrovia.todo.HabitFormation.manager.listener.HabitOnChangeListener;

import java.util.Calendar;

class HabitInsistRVAdapter$1 extends HabitOnChangeListener {
    public final HabitInsistRVAdapter adapter;

    @Override
    public final void onHabitAdded(@NonNull Habit habit) {
        // A missing row, or one marked finished, leaves the list as it is.
        Table_Habit byUUID = Table_Habit.getByUUID(habit.uuid);
        if (byUUID != null && !byUUID.isFinished()) {
            int indexOf = this.adapter.getData().indexOf(habit);
            if (indexOf == -1) {
                this.adapter.addData(new Habit(byUUID));
            } else {
                this.adapter.getData().set(indexOf, new Habit(byUUID));
                RecyclerView.Adapter adapterRef = this.adapter;
                // Adding zero makes the notified position the list index itself; a match at index
                // 3 refreshes row 3.
                int pos = 0 + indexOf;
                adapterRef.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public final void onHabitUpdated(@NonNull Habit habit) {
        this.onHabitAdded(habit);
    }

    @Override
    public final void onHabitCompleted(@NonNull Habit habit) {
        int indexOf = this.adapter.getData().indexOf(habit);
        if (indexOf != -1) {
            // The index is taken before removal because afterwards it would point at the following
            // row; remove deletes the first element equal to the habit.
            this.adapter.getData().remove(habit);
            RecyclerView.Adapter adapterRef = this.adapter;
            int pos = 0 + indexOf;
            adapterRef.notifyItemRemoved(pos);
        }
    }

    @Override
    public final void onHabitDeleted(@NonNull Habit habit) {
        this.onHabitCompleted(habit);
    }

    @Override
    public final void onHabitArchived(@NonNull Habit habit) {
        this.onHabitCompleted(habit);
    }

    @Override
    public final void onHabitCheckedIn(@NonNull Habit habit, Calendar checkInDate, int wholeCheckIn) {
        this.onHabitAdded(habit);
    }

    public HabitInsistRVAdapter$1(HabitInsistRVAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
