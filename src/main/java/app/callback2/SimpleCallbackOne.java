/*
 * b casts its argument to a0_2 and calls H; any other argument type throws ClassCastException.
 */
package app.callback2;

import app.callback2.a0_2;

public final class SimpleCallbackOne implements c7.m_2.a_2 {
    public SimpleCallbackOne(a0_2.a_2 callback, int key, long timestamp, long delay) {
        // empty
    }

    @Override
    public void b(Object t) {
        ((a0_2) t).H();
    }
}
