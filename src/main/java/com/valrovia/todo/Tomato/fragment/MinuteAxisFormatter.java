package com.valrovia.todo.Tomato.fragment;

public final class MinuteAxisFormatter extends w4.d_2 {
    @Override
    public final String a(float value) {
        // Truncates to whole minutes, e.g. 12.9 gives "12分钟".
        return String.format("%d分钟", (int) value);
    }
}
