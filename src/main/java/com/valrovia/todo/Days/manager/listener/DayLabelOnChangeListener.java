/*
 * Label event callbacks with empty default bodies, so a subclass overrides only the events it
 * needs. DayLabelManger invokes only onLabelUpdated and onLabelRemoved.
 */
package com.valrovia.todo.Days.manager.listener;

import androidx.annotation.NonNull;

import com.valrovia.todo.Days.entity.Day_Label;

public abstract class DayLabelOnChangeListener {
    public void onLabelCreated(@NonNull Day_Label label) {
    }

    public void onLabelUpdated(@NonNull Day_Label label) {
    }

    public void onLabelChanged(@NonNull Day_Label label) {
    }

    public void onLabelDeleted(@NonNull Day_Label label) {
    }

    public void onLabelRemoved(@NonNull Day_Label label) {
    }

}
