/*
 * Delivers a contract's immediately available result for one request code through the owner's
 * result registry when run.
 */
package androidx.activity;

import resultcontract.ResultContract;

public final class e_2 implements Runnable {

    public final ComponentActivity$b c;
    public final int a;
    public final ResultContract.ImmediateResult b;

    public e_2(ComponentActivity$b owner, int requestCode, ResultContract.ImmediateResult result) {
        this.c = owner;
        this.a = requestCode;
        this.b = result;
    }

    @Override
    public final void run() {
        Object value = b.value;
        androidx.activity.result.f_2 registry = this.c;
        // The request code is first mapped to a key. A code with no key is dropped, and run() does
        // nothing.
        String key = (String) registry.b.get(a);
        if (key != null) {
            androidx.activity.result.f_2.a_2 callbackAndContract =
                (androidx.activity.result.f_2.a_2) registry.f.get(key);
            if (callbackAndContract != null) {
                androidx.activity.result.b_2 callback = callbackAndContract.a;
                if (callback != null) {
                    // The callback fires only when remove() returns true. The first delivery uses
                    // up the key's entry in e, so a repeat finds nothing to remove and returns
                    // without calling the callback.
                    if (registry.e.remove(key)) {
                        callback.e(value);
                    }
                    return;
                }
            }
            // No callback registered yet: keep the result pending
            registry.h.remove(key);
            registry.g.put(key, value);
        }
    }
}
