/*
 * Bottom sheet that lists white-noise tracks in a RecyclerView. x() marks the track whose id
 * matches a stored value and hands item clicks and selections to ItemClickHandler and
 * WhiteNoiseSelectHandler. It also sets up the download manager. Whether closing the sheet stops
 * playback depends on whether the shared WhiteNoisePlayer channel was already playing when the
 * sheet opened.
 */
package com.valrovia.todo.Tomato.dialog;

import adapter.WhiteNoiseAdapter;

import audio.WhiteNoisePlayer;

import listener.ItemClickHandler;

import whitenoise.WhiteNoiseItem;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixuea.android.downloader.DownloadService;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.valrovia.todo.R;
import com.tencent.mmkv.MMKV;
import com.un4seen.bass.BASS;

public class Dialog_tomato_whiteNoise extends BottomPopupView {
    public Dialog_tomato_whiteNoise(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_tomato_whitenoise;
    }

    public MMKV kv;
    public DownloadManager downloadManager;
    public RecyclerView recyclerView;
    public WhiteNoiseAdapter adapter;

    @Override
    public final void x() {
        kv = MMKV.mmkvWithID("mmkv_TomatoClock");

        getContext();

        //1表示通道正在播放
        if (BASS.BASS_ChannelIsActive(WhiteNoisePlayer.getInstance().channel) != 1) {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        //关闭弹窗时停止播放
                        BASS.BASS_ChannelStop(WhiteNoisePlayer.getInstance().channel);
                    }
                }
            });
        }

        //初始化下载管理器
        downloadManager = DownloadService.getDownloadManager(getContext().getApplicationContext());

        recyclerView = findViewById(R.id.rv_tomato_whitenoise);
        adapter = new WhiteNoiseAdapter(getContext());
        adapter.onItemClickListener = new ItemClickHandler(8, this);
        adapter.selectListeners.add(new WhiteNoiseSelectHandler(this));
        //选中的音乐
        String selectId = String.valueOf(kv.e(0, "whiteNoise_type"));
        WhiteNoiseItem selectItem = null;
        for (WhiteNoiseItem item : adapter.dataList) {
            Log.i("SelectRVAdapterX", "getSelectItemBySelectId: " + item.getId() + "   " + selectId);
            if (item.getId().equals(selectId)) {
                selectItem = item;
                break;
            }
        }
        // Selection is set before setAdapter, so the first bind already shows it.
        adapter.select(selectItem);

        recyclerView.setAdapter(adapter);
    }

    public interface WhiteNoiseSelectListener {
        public void onSelected();
    }

    public WhiteNoiseSelectListener listener;
}
