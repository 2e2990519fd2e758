/*
 * Shows the records kept for one day, whose uuid comes in the "DayUuid" extra and is stored in
 * dayUuid for the listeners, task and observer that receive `this`. onCreate sets up a transparent
 * toolbar with a back button tinted to the theme's colorOnSurface, wires the add button and pads
 * the list clear of the navigation bar. It then starts DayActivityInitTask on a new thread to load
 * the list and registers a DayLifecycleObserver. isDayArchive always reports true.
 */
package com.valrovia.todo.Days.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valrovia.todo.CustomView.RecyclerViewWithContextMenu;
import com.valrovia.todo.Days.adapter.DayRecordAdapter;
import com.valrovia.todo.R;

import app.base.BaseActivity;
import app.toolkit.AppUtils;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

public class DayRecordActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public RecyclerViewWithContextMenu recordList;      // 记录列表
    public Toolbar toolbar;                             // 工具栏
    public DayRecordAdapter recordAdapter;              // 记录适配器
    public FloatingActionButton addButton;              // 添加按钮
    public String dayUuid;                              // 日子uuid

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 接收日子uuid
        Intent intent = getIntent();
        // May be null when the extra is absent; nothing in this class checks it.
        dayUuid = intent.getStringExtra("DayUuid");

        // 创建Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        this.toolbar = toolbar;
        // 设置返回按钮图标
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.colorOnSurface, Color.WHITE));
        // 设置返回按钮点击事件
        toolbar.setNavigationOnClickListener(new DayDialogClickListener(5, this));
        // 设置Toolbar背景透明
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        // 添加按钮点击事件
        addButton.setOnClickListener(new DayActionClickListener(4, this));
        // 为底部导航栏留出间距
        AppUtils.applyNavigationBarPadding(this, recordList);

        // 加载记录列表
        Thread thread = new Thread(new DayActivityInitTask(this, 3));
        // The list load runs off the main thread, and onCreate returns without waiting for it.
        thread.start();

        // 创建生命周期观察者
        DayLifecycleObserver observer = new DayLifecycleObserver(2, this);
        // 添加生命周期观察者
        getLifecycle().addObserver(observer);
    }

    /**
     * Created with no Looper argument while the activity is being constructed, so it is bound to
     * the main thread and can carry work from the loader thread back to the views.
     */
    public final Handler handler2 = new Handler();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_day_record;
    }

    @Override
    public final void setupData() {
        ShapeableImageView bgFrame = findViewById(R.id.iv_background);
        addButton = findViewById(R.id.btn_add);
        recordList = findViewById(R.id.rv_record);
    }
}
