/*
 * Calls u on an a0_2 argument when the stored kind is 0, and w for every other kind.
 */
package app.callback2;

import app.callback2.a0_2;

public final class SwitchCallback implements c7.m_2.a_2 {
    public final int kind;

    public SwitchCallback(a0_2.a_2 callback, boolean condition, int variantKind) {
        this.kind = variantKind;
    }

    @Override
    public void b(Object t) {
        switch (kind) {
            case 0: ((a0_2) t).u(); break;
            default: ((a0_2) t).w(); break;
        }
    }
}
