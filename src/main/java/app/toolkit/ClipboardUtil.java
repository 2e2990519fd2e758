/*
 * Puts the given text on the system clipboard as a plain-text clip labelled "contact", replacing
 * whatever clip was there before.
 */
package app.toolkit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtil {
    public static void copyToClipboard(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = cm.getPrimaryClip();
        if (myClip == null) {
            cm.setPrimaryClip(ClipData.newPlainText("contact", content));
        } else {
            cm.setPrimaryClip(ClipData.newPlainText("contact", content));
        }
    }
}
