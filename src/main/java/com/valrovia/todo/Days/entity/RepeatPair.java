/*
 * An Integer and String pair whose toString prints only the second value, or "null" when it is
 * unset.
 */
package com.valrovia.todo.Days.entity;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.Objects;

public class RepeatPair extends Pair<Integer, String> {
    protected RepeatPair() {
//        相当于创建空的类型
        super(null, null);
    }

    @NonNull
    @Override
    public String toString() {
        return Objects.toString(second);
    }
}
