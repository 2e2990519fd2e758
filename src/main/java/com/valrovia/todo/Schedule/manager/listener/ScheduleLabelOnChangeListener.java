/*
 * Base class for label add, remove, update and move callbacks; every hook is empty, so subclasses
 * override only the ones they need. It is Parcelable but writes nothing, so a parcelled listener
 * carries no state.
 */
package com.valrovia.todo.Schedule.manager.listener;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.valrovia.todo.Schedule.entity.Schedule_Label;

//Schedule_Label改动时的监听
public abstract class ScheduleLabelOnChangeListener implements Parcelable {

    public void onLabelAdded(@NonNull Schedule_Label addedLabel) {
    }

    public void onLabelRemoved(@NonNull Schedule_Label scheduleLabel) {
    }

    public void onLabelUpdated(@NonNull Schedule_Label updatedLabel) {
    }

    public void onLabelMoved(@NonNull Schedule_Label movedLabel, int toPosition) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

    }


}
