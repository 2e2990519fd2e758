package com.valrovia.todo.CustomView.SpringBackLaytout;

/**
 * Hears a SpringBackLayout: each change of its state (0 idle, 1 dragging, 2 settling) with the
 * state before, the state after and whether the change ends a spring back; and each release of a
 * pull.
 */
public interface SpringBackCallback {
    void onStateChanged(int oldState, int newState, boolean finished);

    void onReleased();
}
