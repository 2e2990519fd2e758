package com.valrovia.todo.HabitFormation.activity;

public final class FormattedIntegerValueFormatter extends w4.d_2 {
    @Override
    public final String a(float value) {
        // Truncates like a cast (3.9 gives "3"). %d uses the default locale's digits.
        return String.format("%d", (int) value);
    }
}
