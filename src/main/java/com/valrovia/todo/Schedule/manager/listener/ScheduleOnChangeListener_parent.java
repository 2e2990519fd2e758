/*
 * Base class for parent-schedule listeners whose four callbacks do nothing by default, so
 * subclasses override only what they need; ScheduleManager_parent calls them from its notify
 * methods.
 */
package com.valrovia.todo.Schedule.manager.listener;

import androidx.annotation.NonNull;

import com.valrovia.todo.Schedule.entity.Schedule_Parent;

public abstract class ScheduleOnChangeListener_parent {

    /**
     * 当日程父对象更新时调用
     */
    public void onParentChanged(@NonNull Schedule_Parent updatedParent) {}

    /**
     * 当日程父对象增加时调用
     */
    public void onParentAdded(@NonNull Schedule_Parent addedParent) {}

    /**
     * 当日程父对象删除时调用
     */
    public void onParentRemoved(@NonNull Schedule_Parent removeParent) {}

    /**
     * 当日程名称更新时调用
     */
    public void onNameChanged(@NonNull String newName, boolean rename) {}

}
