package com.valrovia.todo.Schedule.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.toolkit.ValueArrays;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrovia.todo.Days.fragment.LifecycleEventHandler;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;

/**
 * Lists schedules selected by the "mode" and "loadArg" arguments.
 */
public class ScheduleDisplayFragment extends BaseFragment {
    
    
    public final VoiceInputTask speechTask = new VoiceInputTask(this, 0);
    public int displayMode;
    public String loadArg;
    public RecyclerView scheduleList;
    public FloatingActionButton addButton;
    public ScheduleRVAdapter adapter;
    public CrossReceiver crossReceiver;
    /**
     * 自定义广播接收器
     */
    public final class CrossReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Ignores other actions. It also ignores broadcasts that arrive before the background
            // load has set the adapter.
            if (TextUtils.equals(intent.getAction(), "action_updateCross")) {
                if (adapter != null) {
                    boolean showCross = kv.getBoolean("showCross", true);
                    if (!ValueArrays.isEmpty(adapter.b)) {
                        // Rebinds every item with payload 107 when showCross is on (default true)
                        // and 108 when it is off, instead of a full rebind.
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), Integer.valueOf(showCross ? 107 : 108));
                    }
                }
            }
        }
    }


    @Override
    public final String getKvName() {
        return "mmkv_Schedule";
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_schedule_display;
    }

    // 静态方法，用于获取该 Fragment 的键
    public static String buildPrefKey(int mode, String arg) {
        if (mode == 0) {
            return ScheduleDisplayFragment.class.getName() + "_" + "default" + "_" + arg;
        } else {
            return ScheduleDisplayFragment.class.getName() + "_" + "label" + "_" + arg;
        }
    }

    // 构建键
    public final String getPrefKey() {
        // Uses the same defaults as v, mode 0 and loadArg "1", so both agree when the arguments
        // are missing.
        return buildPrefKey(getArguments().getInt("mode", 0), getArguments().getString("loadArg", "1"));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.displayMode = getArguments().getInt("mode", 0);
        this.loadArg = getArguments().getString("loadArg", "1");

        getLifecycle().addObserver(new LifecycleEventHandler(14, this));
    }

    /**
     * 静态方法，用于构造该 Fragment
     *
     * @param mode    加载模式
     * @param loadArg 加载参数
     */
    public static ScheduleDisplayFragment newInstance(int mode, String loadArg) {
        // Stores mode and loadArg under the keys that v and getPrefKey read back.
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putString("loadArg", loadArg);
        ScheduleDisplayFragment scheduleContainerFragment = new ScheduleDisplayFragment();
        scheduleContainerFragment.setArguments(bundle);
        return scheduleContainerFragment;
    }
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        
        addButton = (FloatingActionButton) findView(R.id.btn_addItem);
        addButton.setOnTouchListener(new AddButtonTouchListener(this, 0));
        scheduleList = (RecyclerView) findView(R.id.rv_schedule);
        (new Thread(new ScheduleUiTask(1, this))).start();
        scheduleList.addOnScrollListener(new ScheduleScrollListener(this));

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_updateCross");
        // The observer registers the receiver on ON_CREATE and unregisters it on ON_DESTROY.
        getLifecycle().addObserver(new LifecycleReceiverObserver(0, this, intentFilter));
        return rootView;
    }

}
