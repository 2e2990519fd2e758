/*
 * Reacts to a white-noise choice in the dialog's list. A sound that is already on disk is stored
 * as the chosen type and played. A missing sound opens a download prompt, or, if its download is
 * already running, the selection is reset and a snackbar is shown. The dialog's downloader,
 * adapter, mmkv store and listener are shared through the dialog field with
 * DownloadConfirmListener, DownloadCancelListener and WhiteNoiseDownloadCallback.
 */
package com.valrovia.todo.Tomato.dialog;

import android.app.Dialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valrovia.todo.HabitFormation.activity.DialogCancelListener;

import app.base.SelectRecyclerAdapter;
import callback.DatePickerDismissListener;
import app.whitenoise.WhiteNoiseItem;
import app.tomato.SoundPlayer;
import app.tomato.WhiteNoiseAdapter;
import app.toolkit.AppUtils;
import app.toolkit.FileUtils;

public final class WhiteNoiseDialogListener implements
        SelectRecyclerAdapter.SelectionListener {
    public final Tomato_dialog_whiteNoise dialog;

    public WhiteNoiseDialogListener(Tomato_dialog_whiteNoise dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onUnselected(SelectRecyclerAdapter.Selectable selectable) {
        WhiteNoiseItem item = (WhiteNoiseItem) selectable;
    }

    @Override
    public void onSelected(SelectRecyclerAdapter.Selectable selectable) {
        WhiteNoiseItem item = (WhiteNoiseItem) selectable;
        boolean exist=true;
        int type=item.type;
        // Type 0 never needs a file, so it counts as present. Any other type counts as present
        // only when the file at SoundPlayer.getFilePath(type) exists; for example, type 3 with no
        // file sets exist to false.
        if (type!=0 && (type!=0 &&
                !FileUtils.fileExists(SoundPlayer.getFilePath(type)))){
            exist=false;
        }
        if(exist){
            // 本地存在
            dialog.mmkv.putInt("whiteNoise_type",type);
            dialog.getContext();
            SoundPlayer.select(type).play();
        }
        else{
            // 本地不存在
            if (dialog.downloader.getDownloadById(String.valueOf(androidx.activity.CompressAndDayHelper.whiteNoiseDownloadId(type))) == null){
                // getDownloadById returned null, so no download is known for this type's key.
                // Confirm on the prompt starts one, and cancel resets the selection.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(dialog.getContext(),0)
                        .setTitle("下载白噪音")
                        .setMessage("白噪音文件大小为：")
                        .setPositiveButton("确认",new DownloadConfirmListener(this, item))
                        .setNegativeButton("取消", new DownloadCancelListener(this))
                        .setOnCancelListener(new DialogCancelListener(2,this));
                Dialog alertDialog = builder.create();
                // The thread is started before show() and may run while the prompt is opening.
                Thread t = new Thread(new DatePickerDismissListener(this, item, alertDialog, 5));
                t.start();
                alertDialog.show();
            }else{
                // 正在下载
                WhiteNoiseAdapter adapter=dialog.adapter;
                adapter.select((WhiteNoiseItem) adapter
                        .findItemById(String.valueOf(0)));
                // The selection was already moved back, so a download cannot be started twice from
                // the list.
                AppUtils.showSnackbarAction(dialog.recyclerView,
                        "正在下载白噪音", 1000, "知道了");
            }
        }
        // The dialog's listener is told on every selection, whichever branch ran. Because show()
        // does not block, it is also told before the user answers the prompt.
        if(dialog.listener!=null){
            dialog.listener.onSelected();
        }
    }
}
