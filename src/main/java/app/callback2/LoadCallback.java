/*
 * Runs one of two three-call sequences on an a0_2 argument, chosen by the kind given at
 * construction.
 */
package app.callback2;

import app.callback2.a0_2;

public final class LoadCallback implements c7.m_2.a_2 {
    public final int kind;

    public LoadCallback(a0_2.a_2 callback, String key, long delay, long interval, int kindExtra) {
        this.kind = kindExtra;
    }

    @Override
    public void b(Object t) {
        // Kind 0 calls r0, c0 and then b0; any other kind calls E, S and then b0, so both paths
        // end with b0.
        switch (kind) {
            case 0: {
                a0_2 listener = (a0_2) t;
                listener.r0();
                listener.c0();
                listener.b0();
                break;
            }
            default: {
                a0_2 listener = (a0_2) t;
                listener.E();
                listener.S();
                listener.b0();
                break;
            }
        }
    }
}
