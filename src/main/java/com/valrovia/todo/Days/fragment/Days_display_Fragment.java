/*
 * Shows one list of days. newInstance stores a day type and a string in a Bundle. The creation
 * override reads a label uuid and a day type, and it registers a label listener with
 * DayLabelManger only when a uuid is present. onCreateView inflates the list layout, opens the
 * "share_Days" preferences, starts a DayListLoader on a new thread, and gives the refresh layout a
 * MaterialHeader and a DaysActionListener.
 */
package com.valrovia.todo.Days.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.util.XPopupUtils;
import com.valrovia.todo.Days.adapter.DayRVAdapter;
import com.valrovia.todo.Days.manager.DayLabelManger;
import com.valrovia.todo.Days.manager.listener.DayLabelOnChangeListener;
import com.valrovia.todo.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class Days_display_Fragment extends Fragment {
    public View rootView;
    public AppCompatActivity activity;
    public Handler handler = new Handler();
    public SharedPreferences preferences;
    public String labelUuid;
    public int dayType;

    public SmartRefreshLayout refreshLayout;
    public DayLabelOnChangeListener labelListener;
    public RecyclerView recyclerView;
    public DayRVAdapter adapter;
    public static final int DEFAULT_TYPE = 0;



    public Days_display_Fragment() {
    }
    /**
     * The type is stored under "day_type" and the uuid under "title".
     */
    public static Days_display_Fragment newInstance(int type, String uuid) {
        Days_display_Fragment fragment = new Days_display_Fragment();

        // 创建Bundle包并存入参数
        Bundle args = new Bundle();
        args.putInt("day_type", type);
        args.putString("title", uuid);

        // 将Bundle与Fragment关联并返回
        fragment.g0(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;

    }

    @Override
    public void E(@Nullable Bundle savedInstanceState) {
        super.E(savedInstanceState);
        // If the key is missing, labelUuid is null and dayType is -1.
        labelUuid = g.getString("label_uuid", null);
        dayType = g.getInt("day_type", -1);
        // A null or empty uuid means no listener is registered, so removing a label does not
        // affect this page.
        if(!TextUtils.isEmpty(labelUuid)){
            //            注册标签修改监听
            labelListener=new LabelListener(this);
            // The listener holds this fragment, and DayLabelManger keeps it in its own list.
            DayLabelManger.getInstance().addListener(labelListener);
        }

        Z.a(new LabelRefreshCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_page_display, null);
        rootView.setPadding(0, 0, 0, XPopupUtils.q());
        //        存储数据保存
        preferences = m().getSharedPreferences("share_Days", Context.MODE_PRIVATE);
        preferences.edit();

        recyclerView = rootView.findViewById(R.id.recyclerView);

        // The list is loaded off the main thread with this fragment and 0, so the view is returned
        // before the data arrives.
        new Thread(new DayListLoader(this, 0)).start();

//        下拉刷新
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        MaterialHeader header = new MaterialHeader(m());
        refreshLayout.z(header);
        // Pull-to-refresh events go to a DaysActionListener that is given this fragment.
        refreshLayout.l0=new DaysActionListener(this);

        return rootView;
    }

}
