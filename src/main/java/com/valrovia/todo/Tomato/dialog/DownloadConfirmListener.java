package com.valrovia.todo.Tomato.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.ixuea.android.downloader.callback.DownloadManager;
import app.whitenoise.WhiteNoiseItem;
import exception.DownloadException;
import app.maintenance.StoragePaths;
import model.Task;
import app.tomato.SoundPlayer;
import app.toolkit.FileUtils;

public final class DownloadConfirmListener implements
        DialogInterface.OnClickListener/* 点击确认 */  {
    public final WhiteNoiseDialogListener downloadCallback;
    public final WhiteNoiseItem item;

    public DownloadConfirmListener(WhiteNoiseDialogListener downloadCallback, WhiteNoiseItem item) {
        this.downloadCallback = downloadCallback;
        this.item = item;
    }

    /**
     * Builds one download Task for the item's type and hands it to the dialog's download manager.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        final WhiteNoiseDialogListener w = downloadCallback;
        // The directory is created before the task starts, so the download directory exists.
        FileUtils.createDirectory(StoragePaths.whiteNoiseDir);
        WhiteNoiseItem downloadItem = this.item;
        // uri、path、key
        String uri = String.format("https://downloads.example/app/timer/voice/%s.ogg",
                androidx.appcompat.widget.UiLookups.WHITE_NOISE_FILES[downloadItem.type]);
        String path = SoundPlayer.getFilePath(downloadItem.type);
        // This key must match the one WhiteNoiseDialogListener passes to getDownloadById. Otherwise a
        // running download is not found and a second one is offered.
        String key = String.valueOf(androidx.activity.CompressAndDayHelper.whiteNoiseDownloadId(downloadItem.type));
        Task downloadTask = new Task();
        if (TextUtils.isEmpty(uri)) {
            throw new DownloadException("uri cannot be null.");
        }
        downloadTask.title = uri;
        if (TextUtils.isEmpty(path)) {
            throw new DownloadException("path cannot be null.");
        }
        downloadTask.note = path;
        System.currentTimeMillis();
        // key 为空时以 uri 作为 key
        if (TextUtils.isEmpty(key)) {
            downloadTask.key = uri;
        } else {
            downloadTask.key = key;
        }
        downloadTask.reminder = new WhiteNoiseDownloadCallback(w, downloadItem);
        DownloadManager downloader = w.dialog.downloader;
        downloader.download(downloadTask);
    }
}
