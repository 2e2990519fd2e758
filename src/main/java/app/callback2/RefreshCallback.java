/*
 * b casts its argument to a0_2 and calls v; other argument types throw ClassCastException.
 */
package app.callback2;

import app.callback2.a0_2;

public final class RefreshCallback implements c7.m_2.a_2 {
    public RefreshCallback(a0_2.a_2 callback, g6.n_2 n, g6.q_2 q) {
        // empty
    }

    @Override
    public void b(Object t) {
        ((a0_2) t).v();
    }
}
