/*
 * Runs one of two three-call sequences on an a0_2 argument, chosen by the kind given at
 * construction; both sequences end with C.
 */
package app.callback2;

import app.callback.o0_2;

import app.callback2.a0_2;

import i5.i_2;

public final class StepPairCallback implements c7.m_2.a_2 {
    public final int kind;

    public StepPairCallback(a0_2.a_2 callback, o0_2 o, i_2 d, int kindExtra) {
        this.kind = kindExtra;
    }

    @Override
    public void b(Object t) {
        // Kind 0 calls h, y and then C in order; any other kind calls d, V and then C.
        switch (kind) {
            case 0: {
                a0_2 listener = (a0_2) t;
                listener.h();
                listener.y();
                listener.C();
                break;
            }
            default: {
                a0_2 listener = (a0_2) t;
                listener.d();
                listener.V();
                listener.C();
                break;
            }
        }
    }
}
