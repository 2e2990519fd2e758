/*
 * Download callback for one emoji pack on the emoji management screen. Progress and failure are
 * shown as text on that pack's button. On completion the downloaded file's absolute path is stored
 * in the activity's key-value store and the activity loads the set. Start, pause, resume and
 * cancel events are ignored.
 */
package com.valrovia.todo.HabitFormation.activity;

import callback.DownloadCallback;
import exception.DownloadException;

import java.io.File;
import java.text.DecimalFormat;

public final class FirefoxEmojiDownloadListener implements DownloadCallback {
    public final EmojiManageActivity activity;
    public final File file;

    public FirefoxEmojiDownloadListener(EmojiManageActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onProgress(long progress, long total) {
        // Shows the percentage with one decimal, e.g. 512 of 2048 gives "25.0%". The division is
        // float, so a total of 0 yields infinity or NaN rather than an exception.
        activity.firefoxButton.setText(new DecimalFormat("#,##0.0").format(100f * progress / total) + "%");
    }

    @Override
    public void onError(DownloadException e) {
        activity.firefoxButton.setText("下载失败");
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        // The path is stored before the load call, so it is recorded even if loading afterwards
        // fails.
        activity.kv.putString("firefoxEmojiPath", file.getAbsolutePath());
        // 加载FirefoxEmoji
        activity.setupFirefoxEmoji();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onCancel() {

    }
}
