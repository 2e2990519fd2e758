/*
 * Formats chart values by casting the float to int, which truncates toward zero, then printing it
 * with "%d", e.g. 3.9 gives "3".
 */
package com.valrovia.todo.HabitFormation.activity;

public final class FormattedIntegerValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        return String.format("%d", (int) value);
    }
}
