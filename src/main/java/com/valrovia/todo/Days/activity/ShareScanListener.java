package com.valrovia.todo.Days.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once the share image is scanned, hands its media URI to another app through the system's
 * share sheet. A failed scan (no URI) shares nothing.
 */
public final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DayShareActivity activity;

    public ShareScanListener(DayShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
