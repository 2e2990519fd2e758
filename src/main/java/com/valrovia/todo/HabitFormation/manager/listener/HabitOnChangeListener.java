/*
 * Base class with an empty default for every habit event, so a subclass overrides only the events
 * it needs. HabitManager dispatches only onHabitCheckedIn.
 */
package com.valrovia.todo.HabitFormation.manager.listener;

import androidx.annotation.NonNull;

import com.valrovia.todo.HabitFormation.entity.Habit;

import java.util.Calendar;

/**
 * 定义 习惯更改的 监听器
 */
public abstract class HabitOnChangeListener {
    public void onHabitAdded(@NonNull Habit habit) {
    }

    public void onHabitUpdated(@NonNull Habit habit) {
    }

    public void onHabitDeleted(@NonNull Habit habit) {
    }

    public void onHabitCompleted(@NonNull Habit habit) {
    }

    public void onHabitArchived(@NonNull Habit habit) {
    }

    public void onHabitCheckedIn(@NonNull Habit habit, Calendar calendar, int position) {
    }

}
