/*
 * Calls b on an a0_2 argument when the stored kind is 0, otherwise F; an argument of another type
 * throws ClassCastException.
 */
package app.callback2;

import app.callback2.a0_2;

public final class SwitchCallbackTwo implements c7.m_2.a_2 {
    public final int kind;

    public SwitchCallbackTwo(a0_2.a_2 callback, int variantKind) {
        this.kind = variantKind;
    }

    @Override
    public void b(Object t) {
        switch (kind) {
            case 0: ((a0_2) t).b(); break;
            default: ((a0_2) t).F(); break;
        }
    }
}
