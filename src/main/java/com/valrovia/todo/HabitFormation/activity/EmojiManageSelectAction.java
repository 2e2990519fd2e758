/*
 * Handles clicks on the EmojiManageActivity controls tied to googleButton, choosing the reaction
 * by actionId. 0 stores 0 under "emojiType" and calls revertEmoji(1). 1 starts the font fetch
 * through activity.downloader with a GoogleEmojiDownloadListener. Any value other than 0 and 1
 * stores 3 and calls applyEmoji(3).
 */
package com.valrovia.todo.HabitFormation.activity;

import android.text.TextUtils;
import android.view.View;

import java.io.File;

import app.maintenance.StoragePaths;
import app.toolkit.AppUtils;
import app.toolkit.FileUtils;
import exception.DownloadException;
import bus.FontEventBus;
import model.Task;

public final class EmojiManageSelectAction implements View.OnClickListener {
    public final int actionId;
    public final EmojiManageActivity activity;

    public EmojiManageSelectAction(EmojiManageActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                activity.kv.putInt("emojiType", 0);
                FontEventBus.getInstance().revertEmoji(1);
                return;
            case 1:
                // isFastClick gates the fetch, so only a tap that passes that check builds the
                // task. googleButton's listener is then cleared, so later taps on it do nothing
                // unless a listener is attached again.
                if (AppUtils.isFastClick()) {
                    activity.googleButton.setOnClickListener(null);
                    String dir = StoragePaths.emojiFontDir;
                    FileUtils.createDirectory(dir);
                    File outputFile = new File(dir + "");
                    String fileDir = outputFile.getAbsolutePath();
                    Task task = new Task();
                    if (TextUtils.isEmpty("")) {
                        throw new DownloadException("");
                    }
                    task.title = "";
                    if (TextUtils.isEmpty(fileDir)) {
                        throw new DownloadException("");
                    }
                    task.note = fileDir;
                    System.currentTimeMillis();
                    if (TextUtils.isEmpty(null)) {
                        task.key = "";
                    } else {
                        task.key = null;
                    }
                    task.reminder = new GoogleEmojiDownloadListener(activity, outputFile);
                    activity.downloader.download(task);
                }
                return;
            default:
                // The stored 3 matches the argument given to applyEmoji, so the persisted type and
                // the bus call agree.
                activity.kv.putInt("emojiType", 3);
                FontEventBus.getInstance().applyEmoji(3);
        }
    }
}
