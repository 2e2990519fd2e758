/*
 * b casts its argument to a0_2 and calls e on it; an argument of another type throws
 * ClassCastException.
 */
package app.callback2;

import app.callback2.a0_2;

public final class ForwardCallback implements c7.m_2.a_2 {
    public final Object value;

    public ForwardCallback(a0_2.a_2 callback, Object value, long duration) {
        this.value = value;
    }

    @Override
    public void b(Object t) {
        a0_2 listener = (a0_2) t;
        listener.e();
    }
}
