package com.valrovia.todo.Tomato.fragment;

public final class MonthAxisFormatter extends w4.d_2 {
    @Override
    public final String a(float value) {
        // Truncates to a whole month number, e.g. 3.7 gives "3月".
        return ((int) value) + "月";
    }
}
