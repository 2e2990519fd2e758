/*
 * Receives the events of one white-noise download started by DownloadConfirmListener and shows
 * them on that item in the dialog's list. Progress, completion and error are sent to the adapter
 * as partial updates at the item's current position. On completion the type is saved and played,
 * as when an already stored sound is picked. On error the selection returns to the item with id
 * "0" and a snackbar is shown.
 */
package com.valrovia.todo.Tomato.dialog;

import app.whitenoise.WhiteNoiseItem;
import exception.DownloadException;
import callback.DownloadCallback;
import app.tomato.SoundPlayer;
import app.tomato.WhiteNoiseAdapter;
import app.toolkit.AppUtils;
import androidx.core.util.Pair;

public final class WhiteNoiseDownloadCallback implements DownloadCallback {
    public final WhiteNoiseDialogListener w;
    public final WhiteNoiseItem item;

    public WhiteNoiseDownloadCallback(WhiteNoiseDialogListener w, WhiteNoiseItem item) {
        this.w = w;
        this.item = item;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(long bytesRead, long contentLength) {
        WhiteNoiseAdapter adapter=w.dialog.adapter;
        // The payload is a float percentage: 512 of 2048 bytes gives 512*100/2048 = 25.0. Because
        // the division is in float, a contentLength of 0 yields Infinity or NaN instead of
        // throwing.
        adapter.notifyItemChanged(adapter.getItemPosition(item),
                new Pair<Integer, Object>(
                        103,
                        bytesRead * 100.0F / contentLength));
    }

    @Override
    public void onComplete() {
        WhiteNoiseAdapter adapter=w.dialog.adapter;
        adapter.notifyItemChanged(adapter.getItemPosition(item),105);
        // Uses the same key and play call as the exists branch of
        // WhiteNoiseDialogListener.onSelected.
        w.dialog.mmkv.putInt("whiteNoise_type",item.type);
        w.dialog.getContext();
        SoundPlayer.select(item.type).play();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(DownloadException e) {
        Tomato_dialog_whiteNoise dialog = w.dialog;
        WhiteNoiseAdapter adapter = dialog.adapter;
        adapter.notifyItemChanged(adapter.getItemPosition(item),106);
        adapter.select((WhiteNoiseItem) adapter.findItemById(String.valueOf(0)));
        AppUtils.showSnackbarAction(dialog.recyclerView,
                "下载失败:(", 1500, "知道了");
        e.printStackTrace();
    }

    @Override
    public void onRetry() {

    }
}
