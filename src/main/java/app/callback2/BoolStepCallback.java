/*
 * b casts its argument to a0_2 and calls R, then X, on it in that order.
 */
package app.callback2;

import app.callback2.a0_2;

public final class BoolStepCallback implements c7.m_2.a_2 {
    public BoolStepCallback(a0_2.a_2 callback, boolean flag) {
        // empty
    }

    @Override
    public void b(Object t) {
        a0_2 listener = (a0_2) t;
        listener.R();
        listener.X();
    }
}
