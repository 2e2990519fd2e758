/*
 * Formats chart values as whole numbers by casting to int, which truncates toward zero, e.g. -2.7
 * gives "-2".
 */
package com.valrovia.todo.HabitFormation.activity;

public final class WholeNumberValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        return (int) value + "";
    }
}
