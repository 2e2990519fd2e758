/*
 * Picks a key by type: 0 returns the object's boxed hashCode, and any other value casts it to
 * ScheduleLabel and returns its name.
 */
package com.valrovia.todo.Schedule;

import schedule.ScheduleLabel;

import java.util.function.Function;

public final class NodeKeyFunction implements Function {
    public final int type;

    public NodeKeyFunction(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object o) {
        return switch (type) {
            case 0 -> o.hashCode();
            default -> ((ScheduleLabel) o).name;
        };
    }
}
