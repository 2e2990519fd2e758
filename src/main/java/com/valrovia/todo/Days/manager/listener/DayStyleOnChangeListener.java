/*
 * A single abstract method, so a lambda can serve as the listener.
 */
package com.valrovia.todo.Days.manager.listener;

public interface DayStyleOnChangeListener {
    // style是代表着当前styleCode是什么的数值
    void onStyleChanged(int style);

}
