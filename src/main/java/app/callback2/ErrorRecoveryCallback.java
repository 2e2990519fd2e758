/*
 * Calls one method on an a0_2 argument, chosen by the kind fixed at construction.
 */
package app.callback2;

import app.callback2.a0_2;

public final class ErrorRecoveryCallback implements c7.m_2.a_2 {
    public final int kind;

    public ErrorRecoveryCallback(a0_2.a_2 callback, Exception exception, int variantKind) {
        this.kind = variantKind;
    }

    @Override
    public void b(Object t) {
        // Kind 0 calls U; every other kind, negative values included, calls B.
        switch (kind) {
            case 0: ((a0_2) t).U(); break;
            default: ((a0_2) t).B(); break;
        }
    }
}
