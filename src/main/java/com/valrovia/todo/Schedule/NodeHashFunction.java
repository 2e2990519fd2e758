/*
 * Maps each node to its boxed hashCode; a null node throws NullPointerException.
 */
package com.valrovia.todo.Schedule;

import java.util.function.Function;

public final class NodeHashFunction implements Function {
    @Override
    public Object apply(Object node) {
        return node.hashCode();
    }
}
