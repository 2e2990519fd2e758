package com.valrovia.todo.Tomato.fragment;

public final class TwoDigitFormatter extends w4.d_2 {
    @Override
    public final String a(float value) {
        // Truncates and pads values below 10 with a zero, e.g. 7.2 gives "07".
        return (value < 10 ? "0" : "") + (int) value;
    }
}
