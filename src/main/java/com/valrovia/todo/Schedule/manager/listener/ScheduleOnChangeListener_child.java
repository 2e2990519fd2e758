/*
 * Declares an empty class with no members.
 */
package com.valrovia.todo.Schedule.manager.listener;

public class ScheduleOnChangeListener_child {
}
