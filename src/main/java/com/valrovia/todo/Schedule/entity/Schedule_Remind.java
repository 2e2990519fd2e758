/*
 * Deprecated type with no fields: every instance equals every other, every instance gives the same
 * hash code, and toString returns a fixed text showing default values.
 */
package com.valrovia.todo.Schedule.entity;

import java.util.Objects;

/**
 * @deprecated 日程提醒信息
 */
@Deprecated
public class Schedule_Remind {

    public Schedule_Remind(){}

    @Override
    public final String toString() {
        return "Schedule_Remind{db_id=0, uuid='null', createTime='null', schedule_uuid='null', schedule_createTime='null', unit=0, advance=0}";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(null, null);
    }
}
