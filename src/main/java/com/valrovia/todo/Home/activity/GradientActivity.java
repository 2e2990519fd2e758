/*
 * Lists custom gradient colours. onCreate pads and tints the toolbar, wires the back icon and the
 * add button, and reserves space under the list for the navigation bar. It then starts a
 * background thread to load the list. The adapter field is not assigned in this class.
 */
package com.valrovia.todo.Home.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.ClickByKind2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.valrovia.todo.R;

import speech.GradientAddClickListener;
import speech.GradientScrollListener;

import app.base.BaseActivity;
import app.home.GradientAdapter;
import app.tasks.ActionRunnable;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

public class GradientActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /*---------------------------------------------------控件变量声明区---------------------------------------------------*/
//    顶部导航栏
    public Toolbar toolbar;
    //    自定义渐变色列表
    public RecyclerView gradientList;
    public GradientAdapter gradientAdapter;
    //    新增自定义渐变色按钮
    public FloatingActionButton addButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gradient;
    }

    @Override
    public final void setupData() {
        gradientList = findViewById(R.id.rv_gradient);
        addButton = findViewById(R.id.btn_add);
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
        // No icon is set here, so this relies on the layout supplying a navigation icon.
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        toolbar.setNavigationOnClickListener(new ClickByKind2(14, this));
//        新建渐变色
        addButton.setOnClickListener(new GradientAddClickListener(this));
        // Bottom padding equal to the navigation bar height keeps the last gradient visible above
        // the system bar.
        gradientList.setPadding(0, 0, 0, ImmersionBar.getNavigationBarHeight(this));
        // A scroll listener receives this activity and is attached to the list; what it does with
        // them is decided in GradientScrollListener.
        gradientList.addOnScrollListener(new GradientScrollListener(this));
//        加载渐变色列表
        Thread thread = new Thread(new ActionRunnable(25, this));
        thread.start();
    }
}
