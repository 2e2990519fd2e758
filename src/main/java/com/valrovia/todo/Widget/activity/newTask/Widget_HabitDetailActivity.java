/*
 * Habit detail screen, unchanged, under its own class, which WidgetProvider_Habit starts for
 * widget taps.
 */
package com.valrovia.todo.Widget.activity.newTask;

import com.valrovia.todo.HabitFormation.activity.HabitDetailActivity;

public class Widget_HabitDetailActivity extends HabitDetailActivity {}
