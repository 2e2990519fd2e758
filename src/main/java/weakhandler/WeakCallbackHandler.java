/*
 * A Handler that forwards messages to a callback held only weakly, so once the callback is
 * garbage-collected, messages are silently dropped.
 */
package weakhandler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakCallbackHandler extends Handler {
    public final WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(Callback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void handleMessage(Message message) {
        WeakReference<Callback> weakReference = this.callbackRef;
        // Either a null reference or a collected callback makes the message a no-op.
        Callback callback = weakReference == null ? null : weakReference.get();
        if (callback == null) {
            return;
        }
        callback.handleMessage(message);
    }
}
