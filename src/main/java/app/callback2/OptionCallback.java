/*
 * Calls f0 on an a0_2 argument when the stored kind is 0, and x for any other kind.
 */
package app.callback2;

import app.callback2.a0_2;

public final class OptionCallback implements c7.m_2.a_2 {
    public final int kind;

    public OptionCallback(a0_2.a_2 callback, int variantKind) {
        this.kind = variantKind;
    }

    @Override
    public void b(Object t) {
        switch (kind) {
            case 0: ((a0_2) t).f0(); break;
            default: ((a0_2) t).x(); break;
        }
    }
}
