/*
 * b casts its argument to a0_2 and calls Z, then j0, on it; an argument of another type throws
 * ClassCastException.
 */
package app.callback2;

import app.callback.i1_2;

import app.callback2.a0_2;

public final class DualStepCallback implements c7.m_2.a_2 {
    public DualStepCallback(int key, i1_2.e_2 first, i1_2.e_2 second, a0_2.a_2 callback) {
        // empty
    }

    @Override
    public void b(Object t) {
        a0_2 listener = (a0_2) t;
        listener.Z();
        listener.j0();
    }
}
