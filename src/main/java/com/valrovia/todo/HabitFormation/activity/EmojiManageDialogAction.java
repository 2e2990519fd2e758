/*
 * Handles clicks on the EmojiManageActivity controls tied to twitterButton, choosing the reaction
 * by actionId. 0 shows a disclaimer dialog, and 1 and 2 store the choice under "emojiType" and
 * call FontEventBus. Any other value starts fetching the font into StoragePaths.emojiFontDir
 * through activity.downloader, with a TwitterEmojiDownloadListener. Both the disclaimer branch and
 * the download branch are gated by AppUtils.isFastClick, so a tap that fails that check does
 * nothing.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.valrovia.todo.R;

import java.io.File;

import app.maintenance.StoragePaths;
import app.toolkit.AppUtils;
import app.toolkit.FileUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import exception.DownloadException;
import bus.FontEventBus;
import model.Task;

public final class EmojiManageDialogAction implements View.OnClickListener {
    public final int actionId;
    public final EmojiManageActivity activity;

    public EmojiManageDialogAction(EmojiManageActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                if (AppUtils.isFastClick()) {
                    final View view = View.inflate(activity, R.layout.dialog_disclaimer, null);
                    // Passing 0 as the theme override keeps the dialog theme resolved from the
                    // activity. The disclaimer view is then placed in the dialog with setView.
                    final Dialog dialog = new MaterialAlertDialogBuilder(activity, 0)
                            .setView(view)
                            .create();
                    View closeBtn = view.findViewById(R.id.btn_confirm);
                    closeBtn.setOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind(7, dialog));
                    dialog.show();
                }
                return;
            case 1:
                activity.kv.putInt("emojiType", 2);
                FontEventBus.getInstance().applyEmoji(2);
                return;
            case 2:
                // Reverting stores 0, as the revert branches of the other two click handlers do,
                // but each handler passes a different number to revertEmoji (3 here).
                activity.kv.putInt("emojiType", 0);
                FontEventBus.getInstance().revertEmoji(3);
                return;
            default:
                if (AppUtils.isFastClick()) {
                    // The listener is cleared before the task is built, so further taps on
                    // twitterButton do nothing unless a listener is attached again.
                    activity.twitterButton.setOnClickListener(null);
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
                    task.reminder = new TwitterEmojiDownloadListener(activity, outputFile);
                    activity.downloader.download(task);
                }
        }
    }
}
