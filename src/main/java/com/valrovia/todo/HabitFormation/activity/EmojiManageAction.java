/*
 * Handles clicks on the EmojiManageActivity controls tied to firefoxButton, choosing the reaction
 * by actionId. 0 closes the activity, and 1 and 2 store the choice under "emojiType" in
 * activity.kv and then call FontEventBus to apply or revert. Any other value starts fetching the
 * font into StoragePaths.emojiFontDir through activity.downloader, with a
 * FirefoxEmojiDownloadListener attached to the task.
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

public final class EmojiManageAction implements View.OnClickListener {
    public final int actionId;
    public final EmojiManageActivity activity;

    public EmojiManageAction(EmojiManageActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The stored value 1 is the same number passed to applyEmoji, so the saved
                // preference and the bus call agree.
                activity.kv.putInt("emojiType", 1);
                FontEventBus.getInstance().applyEmoji(1);
                return;
            case 2:
                activity.kv.putInt("emojiType", 0);
                FontEventBus.getInstance().revertEmoji(2);
                return;
            default:
                if (AppUtils.isFastClick()) {
                    // The click listener is detached before the task is built, so further taps on
                    // firefoxButton do nothing until some other code attaches a listener again.
                    activity.firefoxButton.setOnClickListener(null);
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
                    task.reminder = new FirefoxEmojiDownloadListener(activity, outputFile);
                    activity.downloader.download(task);
                }
        }
    }
}
