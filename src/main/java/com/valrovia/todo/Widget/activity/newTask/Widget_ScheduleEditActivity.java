/*
 * Schedule edit screen, unchanged, under its own class, which WidgetProvider_Schedule starts for
 * widget taps.
 */
package com.valrovia.todo.Widget.activity.newTask;

import com.valrovia.todo.Schedule.activity.ScheduleEditActivity;

public class Widget_ScheduleEditActivity extends ScheduleEditActivity {}
