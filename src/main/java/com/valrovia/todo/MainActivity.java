package com.valrovia.todo;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.CustomView.WaveLineView.WaveLineView;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.Days.activity.DaysActivity;
import com.valrovia.todo.Days.fragment.LifecycleEventHandler;
import com.valrovia.todo.HabitFormation.HabitActivity;
import com.valrovia.todo.Home.activity.SettingsActivity;
import com.valrovia.todo.Schedule.ScheduleActivity;
import com.valrovia.todo.Tomato.activity.TomatoActivity;
import com.tencent.mmkv.MMKV;

import app.base.BaseActivity;
import app.base.SelectableAdapter;
import common.ModuleSyncTask;
import text.StringBuilderUtils;
import app.dialog.AgreementDialog;
import gesture.TouchListener;
import app.home.DayHomeAdapter;
import app.home.FocusHomeAdapter;
import app.home.FocusUncheckCallback;
import app.home.HabitHomeAdapter;
import app.home.ScheduleParentAdapter;
import app.listeners.SwitchClickListener;
import maintenance.RepairChecker;
import app.maintenance.RepairDialog;
import splash.SplashScreenApi31;
import splash.SplashScreenCompat;
import app.toolkit.AppUtils;
import app.toolkit.ToolbarUtil;
import app.toolkit.ValueArrays;
import app.ui.layout.PopupUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import com.google.android.material.color.MaterialColors;

/**
 * Home screen activity. It binds the module cards, applies the stored card order and visibility,
 * and reapplies either one when a matching broadcast arrives.
 */
public final class MainActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    //归属模块
    public Guideline guideline;
    public ConstraintLayout header;
    public Toolbar toolbar;
    public NestedScrollView scrollView;

    public TextView btnSettings, btnSchedule, btnTomato, btnHabit, btnDays, tv_today_duration, tv_today_durationUnit, tv_today_tomato, tv_month_duration, tv_month_durationUnit;
    public RecyclerView rv_schedule, rv_habit, rv_tomato, rv_days;
    public Group tomatoGroup;

    public TabLayout tabLayout;
    public MaterialButton btn_focus;
    public FloatingActionButton btn_say;
    public WaveLineView waveLine;


    //工具
    public MainActivityTask dragHelper;

    //适配器
    public ScheduleParentAdapter todayAdapter;
    public HabitHomeAdapter habitPresenter;
    public DayHomeAdapter daysAdapter;
    public FocusHomeAdapter focusAdapter;


    @Override
    public final void setupData() {
        //归属模块
        header = findViewById(R.id.header);
        guideline = findViewById(R.id.guideline);

        //外框
        btnSettings = findViewById(R.id.btn_settings);

        //日程
        btnSchedule = findViewById(R.id.btn_schedule);
        rv_schedule = findViewById(R.id.rv_schedule);

        //番茄
        btnTomato = findViewById(R.id.btn_tomato);

        //习惯
        btnHabit = findViewById(R.id.btn_habit);
        rv_habit = findViewById(R.id.rv_habit);

        //Days
        btnDays = findViewById(R.id.btn_days);
        rv_days = findViewById(R.id.rv_days);

        //番茄统计
        tv_today_duration = findViewById(R.id.tv_today_duration);
        tv_today_durationUnit = findViewById(R.id.tv_today_durationUnit);
        tv_today_tomato = findViewById(R.id.tv_today_tomato);
        TextView tomatoUnit = findViewById(R.id.tv_today_tomatoUnit);
        tv_month_duration = findViewById(R.id.tv_month_duration);
        tv_month_durationUnit = findViewById(R.id.tv_month_durationUnit);

        //番茄内容
        tabLayout = findViewById(R.id.tabLayout);
        rv_tomato = findViewById(R.id.rv_tomato);
        btn_focus = findViewById(R.id.btn_focus);

        //悬浮
        btn_say = findViewById(R.id.btn_say);
        waveLine = findViewById(R.id.waveLine);

        //各模块显隐性
        tomatoGroup = findViewById(R.id.group_tomato);

        //scrollView
        scrollView = findViewById(R.id.scrollView);

    }

    //接收器
    public ActionReceiver actionReceiver;

    /**
     * Handles only the three actions added to the filter in onCreate. Any other action falls
     * through every branch and does nothing.
     */
    public final class ActionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //判断动作
            if (TextUtils.equals(action, "action_hideFinishedHabit")) {
                HabitHomeAdapter adapter = habitPresenter;
                // The default is true, so finished habits are hidden until the preference is
                // explicitly set to false.
                if (adapter.prefs.getBoolean("hideTodayFinishedHabit", true)) {
                    // 移除今日已完成的习惯，移除后下标不前进
                    int i = 0;
                    // size() is read again on every pass because removeAt shrinks the list inside
                    // the loop.
                    while (i < adapter.data.size()) {
                        if (Table_Habit_SignRecord.isSatisfyDay_completed(adapter.data.get(i).habit, adapter.date)) {
                            adapter.removeAt(i);
                            continue;
                        }
                        i++;
                    }
                } else {
                    // The loop above can only remove entries, so turning hiding off reloads the
                    // whole list instead.
                    adapter.reloadData();
                }
            } else if (TextUtils.equals(action, "updateModuleSort")) {
                // Drops the observer left by an earlier broadcast first, so repeated broadcasts
                // leave at most one sort observer registered.
                if (sortObserver != null) {
                    d.removeObserver(sortObserver);
                }
                sortObserver = new ActivityLifecycleDispatcher(1, this);
                d.addObserver(sortObserver);
            } else if (TextUtils.equals(action, "updateModuleVisibility")) {
                // Same replace-before-add rule as for the sort observer.
                if (visibilityObserver != null) {
                    d.removeObserver(visibilityObserver);
                }
                visibilityObserver = new LifecycleEventHandler(12, this);
                d.addObserver(visibilityObserver);
            }
        }
    }

    //排序更新观察者
    public LifecycleEventObserver sortObserver;

    //可见性更新观察者
    public LifecycleEventObserver visibilityObserver;

    //应用模块顺序
    public final void applyModuleOrder(boolean isAnim) {
        // 卡片ID数组（与XML一一对应）
        int[] cards = {
                R.id.card_schedule,
                R.id.card_habit,
                R.id.card_tomato,
                R.id.card_days
        };
        // Stored as indexes into cards joined by "|". For example, "2|0|1|3" stacks tomato,
        // schedule, habit, days. Only the first four entries are read, so the default's fifth
        // entry is never used.
        String sort = kv.getString("moduleSort", "0|1|2|3|4");
        String[] split = sort.split("\\|");//解析排序
        int[] to_to = new int[4];
        for (int i = 0; i < split.length && i < to_to.length; i++) {
            // An entry outside 0..3 throws ArrayIndexOutOfBoundsException and a non-numeric entry
            // throws NumberFormatException. Neither is caught here.
            to_to[i] = cards[Integer.parseInt(split[i])];
        }
        ConstraintSet set = new ConstraintSet();
        // Cloning keeps every existing constraint of cl_module. Only the ones connected below
        // change.
        set.clone((ConstraintLayout) findViewById(R.id.cl_module));

        // Chains the cards top to bottom. The first is pinned to the parent top, each next card
        // hangs below the previous one, and the last is tied to guideline_bottomNav.
        set.connect(to_to[0], ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(to_to[0], ConstraintSet.BOTTOM, -1, ConstraintSet.TOP);
        for (int i = 1; i < 4; i++) {
            set.connect(to_to[i], ConstraintSet.TOP, to_to[i - 1], ConstraintSet.BOTTOM);
            set.connect(to_to[i], ConstraintSet.BOTTOM, -1, ConstraintSet.TOP);
        }
        set.connect(to_to[3], ConstraintSet.BOTTOM, R.id.guideline_bottomNav, ConstraintSet.TOP);
        // The transition has to begin before applyTo so it captures the change. With isAnim false,
        // as in onCreate, the cards jump straight into place.
        if (isAnim) {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.cl_module), null); // 添加过渡动画
        }
        set.applyTo((ConstraintLayout) findViewById(R.id.cl_module));
    }

    //应用模块可见性
    public final void applyModuleVisibility(boolean isAnim) {
        Log.i("MainActivity", "initModuleVisibility: 更新模块可见性");
        // 卡片ID数组（与XML一一对应）
        int[] cards = {
                R.id.card_schedule,
                R.id.card_habit,
                R.id.card_tomato,
                R.id.card_days
        };
        String sort = kv.getString("moduleHide", "");
        // Holds indexes into cards in the same order. Any index from 0 to 3 that is not listed
        // stays visible.
        ArrayList<Integer> moduleHide = ValueArrays.splitIntegerList(sort);//解析隐藏
        ConstraintSet set = new ConstraintSet();
        set.clone((ConstraintLayout) findViewById(R.id.cl_module));

        for (int i = 0; i < 4; i++) {
            // GONE rather than INVISIBLE frees the card's space, so the chain built by
            // applyModuleOrder closes the gap.
            set.i(cards[i]).c.b = moduleHide.contains(i) ? View.GONE : View.VISIBLE;
        }
        if (isAnim) {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.cl_module), null); // 添加过渡动画
        }
        set.applyTo((ConstraintLayout) findViewById(R.id.cl_module));
    }

    /**
     * Sets up the focus card: an extra "正计时" tab, the tomato group toggled by tab selection, the
     * common durations list and the start button.
     */
    public final void initFocusTimer() {
        MMKV mmkv = MMKV.mmkvWithID("mmkv_TomatoClock");

        //tab
        StringBuilderUtils.setTabTitle(tabLayout, "番茄");
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("正计时");
        tabLayout.addTab(tab);
        // 恢复时投递一次任务，之后移除自身
        d.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Even with a 0 delay, posting defers the task until after the current resume
                    // dispatch.
                    handler.postDelayed(new MainActivityTask(3, this), 0L);
                    d.removeObserver(this);
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void c(TabLayout.Tab tab) {
                // tomatoGroup shows only when the selected tab's e is 0. Any other value hides it
                // with GONE.
                tomatoGroup.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void b() {
            }

            @Override
            public void a() {
            }
        });
        d.addObserver(new ActivityLifecycleDispatcher(0, this));

        //recycleView
        //适配器
        focusAdapter = new FocusHomeAdapter();
        rv_tomato.setAdapter(focusAdapter);
        rv_tomato.setVisibility(View.VISIBLE);
        // 恢复时载入常用专注时长并选中默认项
        d.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Stored "|"-joined. The default yields five items: 15, 25, 30, 45 and 60.
                    int[] durations = ValueArrays.splitIntArray(mmkv.getString("commonFocusDuration", "15|25|30|45|60"));
                    ArrayList list = new ArrayList<>();
                    for (int duration : durations) {
                        list.add(new FocusDurationItem(duration));
                    }
                    focusAdapter.setList(list);
                    FocusHomeAdapter adapter = focusAdapter;
                    List<SelectableAdapter.Item> items = adapter.data;
                    // Item ids are compared as strings, so the stored int is turned into text
                    // first. The -1 default matches only an item whose id is "-1".
                    String defaultId = "" + mmkv.getInt("defaultCommonFocus", -1);
                    SelectableAdapter.Item defaultItem = null;
                    for (SelectableAdapter.Item item : adapter.data) {
                        if (item.getId().equals(defaultId)) {
                            defaultItem = item;
                            break;
                        }
                    }
                    // With no match, defaultItem stays null and indexOf returns -1.
                    int indexOf = items.indexOf(defaultItem);
                    // An empty duration list skips selection entirely, leaving nothing selected.
                    if (!ValueArrays.isNullOrEmpty(adapter.data)) {
                        // Any out-of-range index, including -1, falls back to the first item. For
                        // example, a stored id 99 with no such item selects index 0.
                        int index = indexOf < adapter.data.size() && indexOf >= 0 ? indexOf : 0;
                        SelectableAdapter.Item selected = adapter.data.get(index);
                        adapter.selectItem(selected, new FocusUncheckCallback(adapter, selected));
                    }
                    // Removed after the first resume, so later resumes neither rebuild the list
                    // nor reset the selection.
                    d.removeObserver(this);
                }
            }
        });
        //开始计时
        this.btn_focus.setOnClickListener(new SwitchClickListener(12, this, mmkv));

    }

    /**
     * Also called from the agreement observer on resume. Each call replaces dragHelper and the
     * touch listener on btn_say.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initDragHelper() {
        dragHelper = new MainActivityTask(0, this);
        btn_say.setOnTouchListener(new TouchListener(2, this));
    }

    /**
     * Each module button opens its own activity. Clicks from any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_schedule) {
            Intent intent = new Intent(this, ScheduleActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_habit) {
            Intent intent = new Intent(this, HabitActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_tomato) {
            Intent intent = new Intent(this, TomatoActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_days) {
            Intent intent = new Intent(this, DaysActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SplashScreenCompat sp;
        // VERSION_CODES.S is API 31, matching SplashScreenApi31. Older devices get
        // SplashScreenCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            sp = new SplashScreenApi31(this);
        } else {
            sp = new SplashScreenCompat(this);
        }
        sp.install();

        // 在super.onCreate()之前和之后都添加日志
        Log.i("MainActivity", "onCreate: super前版本为" + LitePal.getDatabase().getVersion());
        super.onCreate(savedInstanceState);
        Log.i("MainActivity", "onCreate: super后版本为" + LitePal.getDatabase().getVersion());

        //rbDialog
        final AgreementDialog rbDialog = new AgreementDialog(this);
        rbDialog.confirmListener = new HomeLoadCallbacks(this);
        rbDialog.agreedListener = new MainActivityCallbacks(this);
        // The agreement check waits for ON_RESUME rather than running during onCreate.
        d.addObserver(new MainActivity$4(this, rbDialog));

        //顶栏
        guideline.setGuidelineBegin(PopupUtils.getStatusBarHeight());

        //外框
        btnSettings.setOnClickListener(this);

        //任务模块
        btnSchedule.setOnClickListener(this);
        btnTomato.setOnClickListener(this);
        btnHabit.setOnClickListener(this);
        btnDays.setOnClickListener(this);

        //悬浮音符~ 位置协调
        ConstraintLayout.LayoutParams params_fab = (ConstraintLayout.LayoutParams) btn_say.getLayoutParams();
        // The margin is 66dp in pixels plus c from the immersion bar helper.
        params_fab.bottomMargin = AppUtils.dpToPx(this, 66.0F) + com.gyf.immersionbar.ImmersionBar.getNavigationBarHeight(this);

        //模块排序、可见性
        applyModuleOrder(false);
        applyModuleVisibility(false);

        // 获取系统预定义的actionBarSize属性值并设置
        TypedArray ta = obtainStyledAttributes(new int[]{com.valrovia.todo.R.attr.actionBarSize});
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        // Header height is the action bar size plus the status bar height. For example, 168.0 px
        // plus 72 px gives 240 px; the cast drops any fraction.
        layoutParams.height = (int) (ta.getDimension(0, 0) + PopupUtils.getStatusBarHeight());
        // The TypedArray must be recycled once read and is not touched afterwards.
        ta.recycle();


        //导航栏
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        toolbar.inflateMenu(R.menu.menu_home);
        // 一次性设置所有菜单项图标颜色
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            Drawable drawable = toolbar.getMenu().getItem(i).getIcon();
            drawable.setTint(MaterialColors.getColor(this, R.attr.toolBarIconColor, Color.WHITE));
        }
        toolbar.setOnMenuItemClickListener(new ToolbarMenuHandler(this));


        //scrollView
        scrollView.setOnScrollChangeListener(new MainActivityCallbacks(this));

        //修改数据
        if (RepairChecker.needsRepair()) {
            RepairDialog repairDialog = new RepairDialog(this);
            repairDialog.finishCallback = new HomeLoadCallbacks(this);
            d.addObserver(new MainActivity$5(this, repairDialog));
        } else {//不用修改
            // Data loads run on their own threads so onCreate does not wait on them.
            // initFocusTimer stays on the main thread because it touches views.
            new Thread(new MainAdapterTask(this, 0)).start();
            new Thread(new MainActivityTask(1, this)).start();
            initFocusTimer();
            new Thread(new MainDataLoader(this, 0)).start();
        }
        //拖动
        initDragHelper();

        //广播监听
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_hideFinishedHabit");
        filter.addAction("updateModuleSort");
        filter.addAction("updateModuleVisibility");
        //注册接收器
        ReceiverLifecycleObserver lifecycleObserver = new ReceiverLifecycleObserver(this, filter);
        d.addObserver(lifecycleObserver);

        //同步模块顺序
        d.addObserver(new ModuleSyncTask(13, this));

    }

    @Override
    public final boolean isNotHabitActivity() {
        return false;
    }

    @NonNull
    @Override
    public final String getStorageName() {
        return "mmkv_Home";
    }

    @Override
    public final void initViews() {
        prefs = getSharedPreferences("share_Home", MODE_PRIVATE);
        prefs.edit();
    }
}
