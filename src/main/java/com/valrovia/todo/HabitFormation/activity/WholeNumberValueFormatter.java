package com.valrovia.todo.HabitFormation.activity;

public final class WholeNumberValueFormatter extends w4.d_2 {
    @Override
    public final String a(float value) {
        // The int cast truncates toward zero: 3.9 shows "3", -2.7 shows "-2".
        return (int) value + "";
    }
}
