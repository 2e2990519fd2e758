/*
 * b casts its argument to a0_2 and calls o0; any other argument type throws ClassCastException.
 */
package app.callback2;

import app.callback2.a0_2;

public final class SimpleCallbackTwo implements c7.m_2.a_2 {
    public SimpleCallbackTwo(a0_2.a_2 callback, int key, long timestamp, long interval) {
        // empty
    }

    @Override
    public void b(Object t) {
        ((a0_2) t).o0();
    }
}
