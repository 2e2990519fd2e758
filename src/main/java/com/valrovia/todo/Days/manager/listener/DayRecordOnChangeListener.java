/*
 * Record event callbacks with empty default bodies, letting subclasses override only what they
 * need; DayRecordManager calls only onRecordChanged.
 */
package com.valrovia.todo.Days.manager.listener;

import androidx.annotation.NonNull;

import com.valrovia.todo.Days.entity.Day_Record;

public abstract class DayRecordOnChangeListener {
    public void onRecordCreated(@NonNull Day_Record day) {
    }

    public void onRecordUpdated(@NonNull Day_Record day) {
    }

    public void onRecordDeleted(@NonNull Day_Record day) {
    }

    public void onRecordChanged(@NonNull Day_Record day) {
    }
}
