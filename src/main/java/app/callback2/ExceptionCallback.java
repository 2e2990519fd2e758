/*
 * Calls one method on an a0_2 argument, chosen by the kind stored at construction.
 */
package app.callback2;

import app.callback2.a0_2;

public final class ExceptionCallback implements c7.m_2.a_2 {
    public final int kind;

    public ExceptionCallback(a0_2.a_2 callback, Exception exception, int variantKind) {
        this.kind = variantKind;
    }

    @Override
    public void b(Object t) {
        // Kind 0 calls t; every other kind calls d0.
        switch (kind) {
            case 0: ((a0_2) t).t(); break;
            default: ((a0_2) t).d0(); break;
        }
    }
}
