/*
 * Item type that passes the fixed value 7 to BaseItemType's constructor.
 */
package com.valrovia.todo.Schedule;

import base.BaseItemType;

public final class ScheduleItemType extends BaseItemType {
    public ScheduleItemType() {
        super(7);
    }
}
