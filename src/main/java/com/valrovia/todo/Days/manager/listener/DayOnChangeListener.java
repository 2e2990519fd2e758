/*
 * Day event callbacks with empty defaults, so subclasses override selectively; DayManager invokes
 * only onDayChanged.
 */
package com.valrovia.todo.Days.manager.listener;

import androidx.annotation.NonNull;

import com.valrovia.todo.Days.entity.Day;

public abstract class DayOnChangeListener {
    public void onDayCreated(@NonNull Day day) {
    }

    public void onDayDeleted(@NonNull Day day) {
    }

    // 数据发生变化
    public void onDayChanged(@NonNull Day day) {
    }
}
