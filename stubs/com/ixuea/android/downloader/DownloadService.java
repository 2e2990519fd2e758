/*
 * Replacement written for this build for the ixuea downloader (not served here): hands out the
 * app's one download manager.
 */
package com.ixuea.android.downloader;

import android.content.Context;

import com.ixuea.android.downloader.callback.DownloadManager;

public final class DownloadService {

    private static DownloadManager downloadManager;

    private DownloadService() {
    }

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager();
        }
        return downloadManager;
    }
}
