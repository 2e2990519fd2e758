/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.valrovia.todo.HabitFormation;

public class Habit_Constant {
}
