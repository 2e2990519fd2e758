/*
 * Shows a list of days, optionally limited to one label, in a pull-to-refresh layout wrapped by a
 * spring-back container. onCreate reads the arguments and registers listeners for label and
 * layout-style changes, plus a lifecycle task. onViewInflated then starts adapter setup on a
 * background thread and sets scroll direction and spring-back mode from the stored DayLayoutStyle.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.callback.EventRouter;
import com.valrovia.todo.CustomView.SpringBackLaytout.SpringBackCallback;
import com.valrovia.todo.CustomView.SpringBackLaytout.SpringBackLayout;
import com.valrovia.todo.Days.adapter.DayAdapter;
import com.valrovia.todo.Days.adapter.LayoutStyleListener;
import com.valrovia.todo.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import db.DbHelper;
import db.LayoutEventHub;
import observers.ModuleSyncTask;

public class DaysListFragment extends BaseFragment {

    public RecyclerView dayList;
    public SmartRefreshLayout refreshLayout;
    public SpringBackLayout springBackLayout;
    public DayAdapter dayAdapter;

    public String labelUuid;
    public int dayType;

    public LabelChangeSubscriber labelListener;
    public LayoutStyleListener dayChangeListener;

    public static final int DEFAULT_DAY_TYPE;

    static {
        DEFAULT_DAY_TYPE = 0;
    }

    /**
     * Sets only DayType and ToolbarTitle; LabelUuid stays unset, so a fragment made here registers
     * no label listener.
     */
    public static DaysListFragment newInstance(int dayType, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("DayType", dayType);
        bundle.putString("ToolbarTitle", title);
        DaysListFragment fragment = new DaysListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        springBackLayout = (SpringBackLayout) findView(R.id.springBackLayout);
        dayList = (RecyclerView) findView(R.id.rv_day);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_days_display;
    }

    @Override
    public final String getKvName() {
        // Name returned to BaseFragment for this screen's key-value storage.
        return "mmkv_Days";
    }

    @Override
    public final void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adapter setup runs off the main thread, inside AdapterSetupRunnable.
        new Thread(new androidx.activity.AdapterSetupRunnable(20, this)).start();

        // 布局样式为 40 时横向滚动，否则纵向
        springBackLayout.setScrollOrientation(kv.getInt("DayLayoutStyle", 0) == 40 ? 1 : 2);

        // Style 40 gets mode 3 and every other style mode 2; SpringBackStateListener later
        // switches between these two modes as the layout settles.
        springBackLayout.setSpringBackMode(kv.getInt("DayLayoutStyle", 0) == 40 ? 3 : 2);

        // Added to the layout's callback list, so each state change reaches
        // SpringBackStateListener.
        SpringBackCallback listener = new SpringBackStateListener(this);
        springBackLayout.callbacks.add(listener);

        MaterialHeader header = new MaterialHeader(requireContext());
        refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh goes through an EventRouter tied to this fragment.
        refreshLayout.setOnRefreshListener(new EventRouter(16, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // labelUuid is null when the argument is absent, and dayType falls back to -1 when DayType
        // is missing.
        labelUuid = getArguments().getString("LabelUuid", null);
        dayType = getArguments().getInt("DayType", -1);

        // 注册标签变化监听器
        if (!TextUtils.isEmpty(labelUuid)) {
            // Only a labeled list listens for label changes, and LabelChangeSubscriber then
            // filters updates to this labelUuid.
            labelListener = new LabelChangeSubscriber(this);
            DbHelper.getInstance().register(labelListener);
        }
        // 注册样式变化监听器
        dayChangeListener = new LayoutStyleListener(1, this);
        LayoutEventHub.getInstance().register(dayChangeListener);

        // ModuleSyncTask observes this fragment's lifecycle.
        getLifecycle().addObserver(new ModuleSyncTask(5, this));
    }
}
