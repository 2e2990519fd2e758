/*
 * Lists schedules with search, select-all, recover and delete controls. setupData looks up the
 * views, and the body of onCreate relies on those fields. onCreate offsets the search card below
 * the status bar, starts a DispatchRunnable with the saved state on a new thread, and gives each
 * control a listener built with this activity. search trims the input into keyword and starts a
 * LoadingStepRunnable on a new thread. onSaveInstanceState stores keyword under "keyword".
 */
package com.valrovia.todo.Schedule.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LoadingStepRunnable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ParentSelectRVAdapter;

import app.base.BaseActivity;
import app.toolkit.AppUtils;
import worker.DispatchRunnable;

public class ScheduleRecycleActivity extends BaseActivity {
    // 控件声明
    public CardView searchCard;
    public MaterialButton menuButton;
    public MaterialButton clearButton;
    public MaterialButton searchButton;
    public TextInputEditText searchEditText;
    public RecyclerView scheduleRecycler;
    public BottomAppBar bottomAppBar;
    public MaterialCheckBox checkAll;
    public TextView deleteButton;
    public TextView recoverButton;

    // 其他声明
    public ParentSelectRVAdapter adapter;
    public String keyword;

    public final void search() {
        // The input is trimmed, so "  report " is stored as "report" and blank input becomes "".
        // The keyword is set before the thread starts, so that thread can read it.
        keyword = searchEditText.getText().toString().trim();
        new Thread(new LoadingStepRunnable(28, ScheduleRecycleActivity.this)).start();
    }

    // <editor-fold desc="初始化">
    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 配置状态栏间距
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchCard.getLayoutParams();
        // The cast requires the search card's parent to be a ConstraintLayout.
        // Top margin is 8dp plus the status bar height; at density 3 the 8dp part is 24 px.
        layoutParams.topMargin =
                AppUtils.dpToPx(this, 8.0F) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
        // 配置RecyclerView
        new Thread(new DispatchRunnable(17, ScheduleRecycleActivity.this, savedInstanceState)).start();
        scheduleRecycler.addOnScrollListener(new RecycleScrollListener(ScheduleRecycleActivity.this));

        // 菜单按钮监听
        menuButton.setOnClickListener(new RecycleClickListener(ScheduleRecycleActivity.this, 0));

        // 全选框复选改变监听
        checkAll.setOnCheckedChangeListener(new RecycleCheckedListener(ScheduleRecycleActivity.this, 0));
        // 恢复按钮点击监听
        recoverButton.setOnClickListener(new RecycleRestoreClickListener(ScheduleRecycleActivity.this, 0));
        // 删除按钮点击监听
        deleteButton.setOnClickListener(new RecycleClickListener(ScheduleRecycleActivity.this, 1));

        // 清空按钮点击监听
        clearButton.setOnClickListener(new ClearTextClickListener(ScheduleRecycleActivity.this, 0));
        // 搜索按钮
        searchButton.setOnClickListener(new RecycleRestoreClickListener(ScheduleRecycleActivity.this, 1));
        // 回车搜索
        searchEditText.setOnKeyListener(new EnterKeyListener(ScheduleRecycleActivity.this, 0));

        // 编辑框变化
        searchEditText.addTextChangedListener(new RecycleTextWatcher(ScheduleRecycleActivity.this));
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // keyword is null if search has never run, and null is stored as is.
        outState.putString("keyword", keyword);
    }
    // </editor-fold>

    @Override
    public final void setupData() {
        // 查询相关控件
        searchCard = findViewById(R.id.card_search);
        menuButton = findViewById(R.id.btn_menu);
        clearButton = findViewById(R.id.btn_clear);
        searchButton = findViewById(R.id.btn_search);
        searchEditText = findViewById(R.id.et_content);
        scheduleRecycler = findViewById(R.id.rv_schedule);
        bottomAppBar = findViewById(R.id.bottomAppBar);
        checkAll = findViewById(R.id.ck_checkAll);
        deleteButton = findViewById(R.id.btn_delete);
        recoverButton = findViewById(R.id.btn_recover);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_schedule_recycle;
    }
}
