/*
 * Shows an event list for one day. onCreate pads and tints the toolbar, titles it, pads the
 * RecyclerView for the navigation bar and starts a background thread to do the loading. The
 * cursor, list, adapter and thread fields are public and are not assigned anywhere in this class.
 */
package com.valrovia.todo.Home.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.LoadingStepRunnable;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.valrovia.todo.CustomView.RecyclerViewWithContextMenu;
import com.valrovia.todo.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.home.HomeMultiTypeAdapter;
import app.toolkit.AppUtils;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

public class EventLineActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /*---------------------------------------------------控件变量声明区---------------------------------------------------*/
//    顶部导航
    public Toolbar toolbar;
    //    事件列表
    public RecyclerViewWithContextMenu eventList;
    public HomeMultiTypeAdapter eventAdapter;

    /*---------------------------------------------------数据变量声明区---------------------------------------------------*/
//    数据库游标
    public Cursor eventCursor;
    //    任务容器
    public final ArrayList events = new ArrayList<>();

    /*---------------------------------------------------线程声明区---------------------------------------------------*/
//    加载线程
    public Thread loadThread;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_event_line;
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // getNavigationIcon returns the drawable set on the previous line, so this tint must come
        // after setNavigationIcon. The theme's iconColor attribute is used, falling back to white
        // if it is missing.
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        toolbar.setNavigationOnClickListener(new ClickByKind(16, this));
        toolbar.setTitle("我的一天");
        eventList = findViewById(R.id.rv_event);
        // Bottom padding keeps the last rows clear of the system navigation bar.
        AppUtils.applyNavigationBarPadding(this, eventList);
        // Loading runs off the main thread so onCreate returns at once. The runnable gets this
        // activity and is the only thing started here that can fill the list.
        new Thread(new LoadingStepRunnable(26, this)).start();
    }
}
