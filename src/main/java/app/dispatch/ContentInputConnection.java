/*
 * Intercepts commitContent calls from an input method and offers the content to the dispatcher
 * before the wrapped connection sees it. The base connection receives the call only when the
 * dispatcher returns false.
 */
package app.dispatch;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {
  public final CommitContentListener handler;

  public ContentInputConnection(InputConnection base, CallbackDispatcher dispatcher) {
    // The false flag makes the wrapper immutable, so setTarget cannot later replace the base
    // connection.
    super(base, false);
    this.handler = dispatcher;
  }

  @Override
  public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
    // The dispatcher receives null when the input method sends no object or the API level is below
    // 25.
    ContentInfo info =
        inputContentInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1
            ? null
            : new ContentInfo(new ContentInfo.PlatformContentInfo(inputContentInfo));
    // The cast succeeds for instances built here, because the constructor stores a
    // CallbackDispatcher; the short-circuit skips the base call once the dispatcher has consumed
    // the content.
    return ((CallbackDispatcher) handler).commitInputContent(info, flags, opts)
        || super.commitContent(inputContentInfo, flags, opts);
  }
}
