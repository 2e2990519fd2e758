/*
 * A bottom popup that lists white noise sounds. onCreate gets the download manager from the
 * application context and builds a WhiteNoiseAdapter carrying this dialog's listener. It then
 * pre-selects the item whose id is the stored "whiteNoise_type" as a string. onDestroy frees the
 * shared SoundPlayer.
 */
package com.valrovia.todo.Tomato.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixuea.android.downloader.DownloadService;
import com.lxj.xpopup.core.BottomPopupView;
import com.valrovia.todo.R;
import com.tencent.mmkv.MMKV;

import com.ixuea.android.downloader.callback.DownloadManager;
import app.whitenoise.WhiteNoiseItem;
import app.tomato.SoundPlayer;
import app.tomato.WhiteNoiseAdapter;

public class Tomato_dialog_whiteNoise extends BottomPopupView {
    public static final int DEFAULT_TYPE = 0;
    public DownloadManager downloader;
    public MMKV mmkv;
    public RecyclerView recyclerView;
    public WhiteNoiseAdapter adapter;
    public WhiteNoiseListener listener;

    public Tomato_dialog_whiteNoise(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_tomato_whitenoise;
    }

    @Override
    public final void onCreate() {
        mmkv = MMKV.mmkvWithID("mmkv_TomatoClock");
        downloader = DownloadService.getDownloadManager(getContext().getApplicationContext());
        recyclerView = findViewById(R.id.rv_whiteNoise);
        adapter = new WhiteNoiseAdapter(getContext());
        adapter.listeners.add(new WhiteNoiseDialogListener(this));
        // The stored int is looked up as a string id: a stored 3 finds id "3", and an absent key
        // finds "0".
        adapter.select((WhiteNoiseItem) adapter.findItemById(String.valueOf(mmkv.getInt("whiteNoise_type", DEFAULT_TYPE))));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onDestroy() {
        getContext();
        SoundPlayer.getInstance().free();
    }

    public interface WhiteNoiseListener {
        void onSelected();
    }
}
