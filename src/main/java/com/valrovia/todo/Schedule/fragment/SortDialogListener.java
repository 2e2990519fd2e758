/*
 * Holds the display fragment for a sort dialog callback, and overrides no SortCallback method
 * itself.
 */
package com.valrovia.todo.Schedule.fragment;

import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_sort;

public final class SortDialogListener implements Dialog_Schedule_sort.SortCallback {
    
    public final ScheduleDisplayFragment owner;
    
    public SortDialogListener(ScheduleDisplayFragment owner) {
        this.owner = owner;
    }
}
