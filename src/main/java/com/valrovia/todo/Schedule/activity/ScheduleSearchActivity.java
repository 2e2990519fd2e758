/*
 * Search screen for schedules: binds its views, moves the search card below the status bar, starts
 * loading on a background thread and wires the search controls. performSearch reads the trimmed
 * text and either clears the results at once or runs the query on another thread.
 * SearchTextWatcher only toggles the clear button. The current keyword is saved with the instance
 * state, and that bundle is the one onCreate hands to DispatchRunnable.
 */
package com.valrovia.todo.Schedule.activity;

import android.os.Bundle;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;
import app.base.BaseActivity;
import app.listener.ClickListener;
import app.toolkit.AppUtils;
import worker.DispatchRunnable;

import java.util.ArrayList;

public class ScheduleSearchActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Empty until performSearch runs with non-blank text; saved under "keyword" in
     * onSaveInstanceState.
     */
    public String keyword = "";
    public ScheduleRVAdapter adapter;
    public RecyclerView scheduleList;
    public MaterialButton clearButton;
    public MaterialButton menuButton;
    public MaterialButton searchButton;
    public TextInputEditText contentEdit;
    public CardView searchCard;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_schedule_search;
    }

    @Override
    public final void setupData() {
        searchCard = findViewById(R.id.card_search);
        clearButton = findViewById(R.id.btn_clear);
        menuButton = findViewById(R.id.btn_menu);
        searchButton = findViewById(R.id.btn_search);
        contentEdit = findViewById(R.id.et_content);
        scheduleList = findViewById(R.id.rv_schedule);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置搜索卡片的顶部外边距
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) searchCard.getLayoutParams();
        // Top margin is AppUtils.dpToPx(this, 8) plus ImmersionBar's status bar height; for
        // example 16 px and 48 px give 64 px.
        params.topMargin = AppUtils.dpToPx(this, 8.0F) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
        // 应用底部导航栏的内边距
        AppUtils.applyNavigationBarPadding(this, scheduleList);
        // 异步加载数据
        new Thread(new DispatchRunnable(18, this, savedInstanceState)).start();
        // 菜单按钮点击事件
        menuButton.setOnClickListener(new ClickListener(27, this));
        // 清空内容事件
        clearButton.setOnClickListener(new ClearTextClickListener(this, 1));
        // 搜索按钮点击事件
        searchButton.setOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind2(20, this));
        // 搜索框按键事件
        contentEdit.setOnKeyListener(new EnterKeyListener(this, 1));
        // 搜索框内容变化事件
        contentEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    public final void performSearch() {
        // Trimming makes whitespace-only input count as empty.
        keyword = contentEdit.getText().toString().trim();
        if (keyword.isEmpty()) {
            // Empty input clears the list and resets adapter.scheduleKey on the calling thread
            // without starting any work.
            adapter.setDiffNewData(new ArrayList<>(), null);
            adapter.scheduleKey = "";
        } else {
            // Non-empty input runs ActivityTask with action 2 on a new thread, one thread per
            // call.
            new Thread(new ActivityTask(2, this)).start();
        }
    }

    @Override
    public final String getStorageName() {
        return "mmkv_Schedule";
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The same bundle reaches DispatchRunnable in onCreate.
        savedInstanceState.putString("keyword", keyword);
    }
}
