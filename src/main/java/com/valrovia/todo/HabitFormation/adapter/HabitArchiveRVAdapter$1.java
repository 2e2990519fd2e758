/*
 * Keeps the archive list in step with habit change events. It re-reads the changed habit from the
 * database and shows it only if the stored row is marked finished. Completed or deleted habits are
 * taken out. Additions, updates and archiving all go through one refresh path, and every lookup
 * uses List.indexOf and therefore Habit's equals.
 */
package com.valrovia.todo.HabitFormation.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.HabitFormation.entity.Habit;
import com.valrovia.todo.HabitFormation.manager.listener.HabitOnChangeListener;

class HabitArchiveRVAdapter$1 extends HabitOnChangeListener {
    public final HabitArchiveRVAdapter adapter;

    @Override
    public final void onHabitAdded(@NonNull Habit habit) {
        // The event's habit may not match what is stored, so the row is fetched again by uuid; a
        // missing or unfinished row leaves the list unchanged.
        Table_Habit byUUID = Table_Habit.getByUUID(habit.uuid);
        if (byUUID != null && byUUID.isFinished()) {
            int indexOf = this.adapter.getData().indexOf(habit);
            if (indexOf == -1) {
                this.adapter.addData(new Habit(byUUID));
            } else {
                this.adapter.getData().set(indexOf, new Habit(byUUID));
                RecyclerView.Adapter adapterRef = this.adapter;
                // Adding zero makes the notified position the list index itself; a match at index
                // 2 refreshes row 2.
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
            // row.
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
        this.onHabitAdded(habit);
    }

    public HabitArchiveRVAdapter$1(HabitArchiveRVAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
