package com.valrovia.todo;

/**
 * The attribute sets that the app's own views read by index (declare-styleable in
 * res/values/attrs.xml, whose declaration order fixes the indices).
 */
public final class Styleables {
    public static final int[] EasySeekBar = R.styleable.EasySeekBar;
    public static final int[] SpreadView = R.styleable.SpreadView;

    private Styleables() {
    }
}
