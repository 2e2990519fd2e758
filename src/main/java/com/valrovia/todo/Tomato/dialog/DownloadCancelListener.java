/*
 * Handles the cancel button of the white-noise download prompt by moving the list selection back
 * to the adapter item whose id is "0", reached through the dialog held by the
 * WhiteNoiseDialogListener.
 */
package com.valrovia.todo.Tomato.dialog;

import android.content.DialogInterface;

import app.whitenoise.WhiteNoiseItem;
import app.tomato.WhiteNoiseAdapter;

public final class DownloadCancelListener implements
        DialogInterface.OnClickListener/* 点击取消 */{
    public final WhiteNoiseDialogListener downloadCallback;

    public DownloadCancelListener(WhiteNoiseDialogListener downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WhiteNoiseDialogListener w = downloadCallback;
        WhiteNoiseAdapter adapter=w.dialog.adapter;
        adapter.select((WhiteNoiseItem) adapter.findItemById(
                String.valueOf(0)));
    }
}
