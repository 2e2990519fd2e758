package com.valrovia.todo.Tomato.fragment;

public final class ZeroPaddedFormatter extends w4.d_2 {
    @Override
    public final String a(float value) {
        // Truncates and pads values below 10 with a zero, e.g. 5.6 gives "05".
        return (value < 10 ? "0" : "") + (int) value;
    }
}
