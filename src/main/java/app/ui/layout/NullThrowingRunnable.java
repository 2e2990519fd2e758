/*
 * Keeps the given value and ignores the context; run() throws a NullPointerException, as throw
 * null does in Java.
 */
package app.ui.layout;

import android.content.Context;

public final class NullThrowingRunnable implements Runnable {

    public final Object value;

    public NullThrowingRunnable(Context context, Object value) {
        this.value = value;
    }

    @Override
    public void run() {
        throw null;
    }
}
