/*
 * Picks one of three a0_2 methods by the kind stored at construction: 0 calls n0, 1 calls J, and
 * any other value calls m0.
 */
package app.callback2;

import app.callback2.a0_2;

public final class ThreeWayCallback implements c7.m_2.a_2 {
    public final int kind;

    public ThreeWayCallback(a0_2.a_2 callback, int variantKind) {
        this.kind = variantKind;
    }

    @Override
    public void b(Object t) {
        switch (kind) {
            case 0: ((a0_2) t).n0(); break;
            case 1: ((a0_2) t).J(); break;
            default: ((a0_2) t).m0(); break;
        }
    }
}
