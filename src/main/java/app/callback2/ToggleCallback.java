/*
 * b casts its argument to a0_2 and calls I; other argument types throw ClassCastException.
 */
package app.callback2;

import app.callback2.a0_2;

public final class ToggleCallback implements c7.m_2.a_2 {
    public ToggleCallback(a0_2.a_2 callback, boolean state) {
        // empty
    }

    @Override
    public void b(Object t) {
        ((a0_2) t).I();
    }
}
