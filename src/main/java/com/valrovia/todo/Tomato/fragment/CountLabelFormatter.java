package com.valrovia.todo.Tomato.fragment;

public final class CountLabelFormatter extends w4.d_2 {

    @Override
    public final String a(float value) {
        // Truncates toward zero, e.g. 3.9 becomes 3个. Formats with the default locale.
        return String.format("%d个", (int) value);
    }
}
