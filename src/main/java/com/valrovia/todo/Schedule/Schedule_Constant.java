/*
 * Time-unit labels in one shared array: index 0 is minutes, 1 is hours and 2 is days.
 */
package com.valrovia.todo.Schedule;

public class Schedule_Constant {

    public static final String[] timeUnits = {
            "分钟", "小时", "天"
    };

}
