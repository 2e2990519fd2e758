/*
 * Runs a Pomodoro screen around one process-wide SharedTimer that alternates focus periods (tick
 * 101) with short or long rests (tick 102 or 103), and startFocus assigns a new timer at each
 * switch. Each period opens a Table_TimeSpent in timeSpentList through addTimeSpent. The timer's
 * onFinish or onCancel closes it with finishTimeSpent, which splits it at hour boundaries, and
 * saveTimeSpents stores the list with LitePal. onTick sends the clock text and ring progress to
 * FocusStateBus, to the notification and, in focus mode 1, to a lock popup. onCreate either starts
 * fresh from the intent or reuses what restoreExtra put back, and onSaveInstanceState saves that
 * state plus an MMKV interruption snapshot.
 */
package com.valrovia.todo.Tomato.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.CustomView.CircleSeekBar;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.Days.fragment.LifecycleEventHandler;
import com.valrovia.todo.HabitFormation.activity.DialogCancelListener;
import com.valrovia.todo.ObserverByTag;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_lock;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;

import org.litepal.LitePal;

import anim.SimpleAnimatorListener;
import app.base.BaseActivity;
import broadcast.HabitChangeBroadcaster;
import bus.FocusStateBus;
import bus.StatisticsEventHub;
import dates.DateUtils;
import schedulebus.ScheduleEventBus;
import app.tomato.FloatWindow;
import app.tomato.FocusInterruptStore;
import app.tomato.SoundPlayer;
import app.habit.Habit;
import app.ui.LifecycleDispatcher;
import listeners.TimerCallback;
import com.lxj.xpopup.XPopup;
import schedule.ScheduleParent;
import timer.SharedTimer;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import app.toolkit.NotificationHelper;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

/**
 * 番茄钟专注界面
 */
public class TomatoFocusActivity extends BaseActivity {
    // 圆形计时条显示文本
    public TextView clockText;
    /**
     * Ring progress is measured in units of this bar's max, which both onCreate paths set to 180 *
     * 60 = 10800. onTick scales elapsed time onto that range, and onFinish sends the full max.
     */
    public CircleSeekBar clockSeekBar;
    // 根布局
    public ConstraintLayout rootLayout;
    // 工具栏
    public Toolbar toolbar;
    // 关联事件按钮
    public MaterialButton relateButton;
    /**
     * Each button's visibility, alpha and translation are written one key at a time in
     * onSaveInstanceState and read back in restoreExtra, so a new button or property needs a
     * matching key in both places.
     */
    public MaterialButton pauseButton;
    public MaterialButton stopButton;
    public MaterialButton playButton;
    public MaterialButton exitButton;
    public MaterialButton skipButton;
    public MaterialButton restButton;
    public MaterialButton focusButton;
    // 动画
    public Animator revealAnimator;
    /**
     * Each slide and alpha pair is started together. Slide animators run from 0 to 68 dp (58 dp
     * for focus) and alpha animators from 0 to 1, both over 330 ms, and only the alpha animators'
     * listeners change button visibility.
     */
    public ValueAnimator stopSlideAnimator;
    public ValueAnimator stopAlphaAnimator;
    public ValueAnimator playSlideAnimator;
    public ValueAnimator playAlphaAnimator;
    public ValueAnimator restSlideAnimator;
    public ValueAnimator restAlphaAnimator;
    public ValueAnimator focusSlideAnimator;
    public ValueAnimator focusAlphaAnimator;

    public static final int INITIAL_VALUE = 0;
    // 专注设置
    public boolean keepScreenOn;
    /**
     * Focus length in milliseconds, computed in initStorage as minutes * 60 * 1000; 25 minutes
     * gives 1,500,000.
     */
    public long focusMillis;
    public long shortRestMillis;
    public long longRestMillis;
    /**
     * Number of focus sessions per long rest. startFocus takes numTomato modulo this value, so it
     * must not be 0.
     */
    public int longRestInterval;

    // 计时器
    public SharedTimer countDownTimer;
    public FocusRelatedEventListener relatedEventCallback;
    // 传感器
    public SensorManager sensorManager;
    public FocusSensorListener sensorListener;
    public FocusCalendarListener refreshListener;
    // 通知
    public androidx.core.app.NotificationManagerCompat notificationHelper;
    /**
     * Last text sent to the notification. updateNotification sets it and the bundle carries it
     * across recreation; when it is empty, initNotification falls back to the FocusTime setting
     * followed by :00.
     */
    public String notificationContent = "";

    /**
     * Counts finished focus sessions only. It is increased in onFinish before startFocus
     * picks the next rest length.
     */
    public int numTomato;
    // 专注事件唯一标识
    public Pair<Long, String> tomatoIdentity;
    // 与此计时器关联的事件
    public Pair<Integer, String> relateIdentity;
    // 专注模式
    public int focusMode;
    // 记录专注事件集合 用于数据库存储
    public ArrayList<Table_TimeSpent> timeSpentList = new ArrayList<>();
    // 标记当前时间片段的开始时间
    public Calendar markTime;
    // mmkv
    public MMKV mmkv;

    /**
     * The dispatcher is added in the constructor, before onCreate, so it is registered for every
     * event from ON_CREATE onward.
     */
    public TomatoFocusActivity() {
        getLifecycle().addObserver(new LifecycleDispatcher(1, "TomatoFocusActivity"));
    }


    // 第一次进入activity
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Opened before super.onCreate. onSaveInstanceState later writes the interruption snapshot
        // to this instance under the FocusInterrupt_ keys.
        mmkv = MMKV.mmkvWithID("mmkv_FocusInterrupt");
        // The view fields are read straight after this call, and initViews is the only method here
        // that assigns them, so they must be bound during this call.
        super.onCreate(savedInstanceState);

        // 初次进入设置; a state saved before the timer existed holds no session either
        if (savedInstanceState == null || !savedInstanceState.containsKey("CountDownTimer")) {
            // Hidden on the fresh path; both branches below make it visible again, and the reveal
            // branch does so just before its animation.
            rootLayout.setVisibility(View.INVISIBLE);

            // initSensor runs on both paths and reads focusMode from the current FocusMode
            // setting, so each activity instance registers its own lock observer or gravity
            // sensor.
            initSensor();

            // 初次进入并且有点击动画
            if (getIntent().hasExtra("centerX")) {
                // The reveal centre and radii arrive as int extras and are widened to float; any
                // missing radius or centre extra reads as 0.
                int centerX = getIntent().getIntExtra("centerX", 0);
                int centerY = getIntent().getIntExtra("centerY", 0);
                float startRadius = getIntent().getIntExtra("radiusStart", 0);
                float endRadius = getIntent().getIntExtra("radiusEnd", 0);

                rootLayout.setVisibility(View.VISIBLE); // 设置为可见
                // A circular reveal can only start on a view attached to a window, which is why
                // this check and the attach-listener fallback below exist.
                if (rootLayout.isAttachedToWindow()) {
                    revealAnimator = ViewAnimationUtils.createCircularReveal(
                            rootLayout,
                            centerX, centerY, startRadius, endRadius);
                    revealAnimator.setDuration(500);
                    revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // On this path onCreate does not call initFromIntent, unlike the branch
                    // without centerX.
                    revealAnimator.addListener(new FocusAnimationEndListener(this));
                    revealAnimator.start();
                } else {
                    // The listener receives the same centre and radii as the direct path above.
                    FocusRevealAttachListener listener = new FocusRevealAttachListener(this, centerX, centerY, startRadius, endRadius);
                    // 监听rootLayout附着方法
                    rootLayout.addOnAttachStateChangeListener(listener);
                    // 处理已经附着的情况
                    if (rootLayout.isAttachedToWindow()) {
                        // 移除临时监听器，避免重复触发
                        rootLayout.removeOnAttachStateChangeListener(listener);
                        // 启动动画
                        if (revealAnimator != null) {
                            revealAnimator = ViewAnimationUtils.createCircularReveal(
                                    rootLayout,
                                    centerX, centerY, startRadius, endRadius);
                            revealAnimator.setDuration(500);
                            revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            revealAnimator.addListener(new FocusAnimationEndListener2(this));
                            revealAnimator.start();
                        }
                    }
                }
                // 初次进入但是无点击动画（直接关联事件开始一个番茄计时器）
            } else {
                rootLayout.setVisibility(View.VISIBLE);
                // There is no reveal to wait for, so the timer session is built and started at
                // once.
                initFromIntent();
            }

            initToolbar();

            setupButtonAnimators();

            initClickListeners();

            relatedEventCallback = new FocusRelatedEventListener(this);
            // The restore branch below repeats this registration. The listener is bound to this
            // activity instance, so each new instance adds its own.
            StatisticsEventHub.getInstance().addListener(relatedEventCallback);

            getLifecycle().addObserver(new TomatoFocusLifecycleObserver(this, 4));

            // Holds (relateType, relateAbstract): type 1 looks up a ScheduleParent by that uuid,
            // type 2 a Habit, and 0 means no link. It is set again here so that the reveal paths,
            // which skip initFromIntent in this method, also have it.
            relateIdentity = new Pair<>(
                    getIntent().getIntExtra("relateType", 0),
                    getIntent().getStringExtra("relateAbstract")
            );

            // 设置 “正在关联事件” 显示
            if (relateIdentity.first == 0) {
                relateButton.setText("关联事件");
            } else if (relateIdentity.first == 1) {
                ScheduleParent scheduleParent = ScheduleParent.findByUuid(relateIdentity.second);
                // A linked schedule or habit that no longer exists falls back to (0, null), so
                // later Table_TimeSpent records carry no link. For example, relateType 2 with a
                // deleted habit uuid makes the button show 关联事件.
                if (scheduleParent == null) {
                    relateIdentity = new Pair<>(0, null);
                }
                relateButton.setText(scheduleParent != null ? (scheduleParent.content) : "关联事件");
            } else if (relateIdentity.first == 2) {
                Habit habit = Habit.findByUuid(relateIdentity.second);
                if (habit == null) {
                    relateIdentity = new Pair<>(0, null);
                }
                relateButton.setText(habit != null ? (habit.content) : "关联事件");
            }

            // relateButton点击事件
            relateButton.setOnClickListener(new TomatoFocusButtonListener(this, 0));
            // 检查悬浮窗权限
            checkFloatWindowPermission();
            // 显示通知栏
            initNotification();

            // The restore branch repeats these three bus registrations, each followed by a
            // lifecycle observer for this activity, so a new listener must be added in both
            // branches.
            timerChangeListener = new FocusTagChangeListener(this);
            ScheduleEventBus.getInstance().register(timerChangeListener);
            getLifecycle().addObserver(new FocusLifecycleObserver(this, 0));

            refreshListener = new FocusCalendarListener(this);
            HabitChangeBroadcaster.getInstance().addListener(refreshListener);
            getLifecycle().addObserver(new TomatoFocusLifecycleObserver(this, 0));

            popupListener = new FocusTextListener(this);
            FocusStateBus.getInstance().addListener(popupListener);
            getLifecycle().addObserver(new TomatoFocusLifecycleObserver(this, 1));

        } else {
            // 非首次进入
            initSensor();

            // Restore path: this branch reads relateIdentity without setting it, and takes the
            // timer from SharedTimer.instance. It therefore relies on restoreExtra having put both
            // back from the bundle.
            rootLayout.setVisibility(View.VISIBLE);

            // Same max as initFromIntent, so progress values sent before and after recreation use
            // the same scale.
            clockSeekBar.setMaxValue(180 * 60); // 设置为180分钟（3小时）

            // 恢复单例计时器
            countDownTimer = SharedTimer.instance;

            // A callback left on the shared timer by startFocus holds the activity instance that
            // created it. The surviving timer therefore gets a fresh FocusTimerCallback bound to
            // this instance.
            countDownTimer.listener = new FocusTimerCallback(this);
            getLifecycle().addObserver(new ObserverByTag(2));
            Log.i("TomatoFocusActivity", "restoreTomato: 计时器状态" + countDownTimer.toString());

            // Restarts white noise when the restored timer is running and not paused.
            resumeTimerIfRunning();

            initToolbar();

            setupButtonAnimators();

            initClickListeners();

            relatedEventCallback = new FocusRelatedEventListener(this);
            StatisticsEventHub.getInstance().addListener(relatedEventCallback);

            getLifecycle().addObserver(new TomatoFocusLifecycleObserver(this, 4));

            // 设置 “正在关联事件” 显示
            if (relateIdentity.first == 0) {
                relateButton.setText("关联事件");
            } else if (relateIdentity.first == 1) {
                ScheduleParent scheduleParent = ScheduleParent.findByUuid(relateIdentity.second);
                if (scheduleParent == null) {
                    relateIdentity = new Pair<>(0, null);
                }
                relateButton.setText(scheduleParent != null ? (scheduleParent.content) : "关联事件");
            } else if (relateIdentity.first == 2) {
                Habit habit = Habit.findByUuid(relateIdentity.second);
                if (habit == null) {
                    relateIdentity = new Pair<>(0, null);
                }
                relateButton.setText(habit != null ? (habit.content) : "关联事件");
            }

            relateButton.setOnClickListener(new FocusControlClickListener(this, 3));

            checkFloatWindowPermission();

            initNotification();

            timerChangeListener = new FocusTagChangeListener(this);
            ScheduleEventBus.getInstance().register(timerChangeListener);
            getLifecycle().addObserver(new FocusLifecycleObserver(this, 0));

            refreshListener = new FocusCalendarListener(this);
            HabitChangeBroadcaster.getInstance().addListener(refreshListener);
            getLifecycle().addObserver(new TomatoFocusLifecycleObserver(this, 0));

            popupListener = new FocusTextListener(this);
            FocusStateBus.getInstance().addListener(popupListener);
            getLifecycle().addObserver(new TomatoFocusLifecycleObserver(this, 1));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The bundle keys must match restoreExtra exactly; a renamed key reads back as 0,
        // 0f, false or null. Nothing of the session is saved before countDownTimer exists; once
        // it does, tomatoIdentity, relateIdentity and markTime are set too.
        super.onSaveInstanceState(outState);
        // With no timer there is no session yet. Returning early leaves the bundle without
        // CountDownTimer, so the next onCreate takes the fresh path.
        if (countDownTimer == null) {
            return;
        }
        Log.i("TomatoFocusActivity", "onSaveInstanceState: 保存专注状态");
        outState.putLong("FocusMillis", focusMillis);
        outState.putLong("ShortRestMillis", shortRestMillis);
        outState.putLong("LongRestMillis", longRestMillis);
        outState.putInt("LongRestInterval", longRestInterval);
        outState.putBoolean("KeepScreenOn", keepScreenOn);
        // The timer is parcelled; restoreExtra adopts this copy only when SharedTimer.instance is
        // null.
        outState.putParcelable("CountDownTimer", countDownTimer);
        outState.putInt("FocusMode", focusMode);
        outState.putInt("NumTomato", numTomato);
        // tomatoIdentity and relateIdentity are each stored as two separate values and rebuilt as
        // Pairs in restoreExtra.
        outState.putLong("TomatoCreateTime", tomatoIdentity.first);
        outState.putString("TomatoUUID", tomatoIdentity.second);
        outState.putInt("relateType", relateIdentity.first);
        outState.putString("relateAbstract", relateIdentity.second);
        outState.putParcelableArrayList("TimeSpentList", timeSpentList);
        outState.putSerializable("MarkTime", markTime);
        outState.putInt("Visibility_Btn_Pause", pauseButton.getVisibility());
        outState.putFloat("Alpha_Btn_Pause", pauseButton.getAlpha());
        outState.putInt("Visibility_Btn_Stop", stopButton.getVisibility());
        outState.putFloat("Alpha_Btn_Stop", stopButton.getAlpha());
        outState.putFloat("TranslationX_Btn_Stop", stopButton.getTranslationX());
        outState.putInt("Visibility_Btn_Play", playButton.getVisibility());
        outState.putFloat("Alpha_Btn_Play", playButton.getAlpha());
        outState.putFloat("TranslationX_Btn_Play", playButton.getTranslationX());
        outState.putInt("Visibility_Btn_Exit", exitButton.getVisibility());
        outState.putFloat("Alpha_Btn_Exit", exitButton.getAlpha());
        outState.putFloat("TranslationX_Btn_Exit", exitButton.getTranslationX());
        outState.putFloat("TranslationY_Btn_Exit", exitButton.getTranslationY());
        outState.putInt("Visibility_Btn_Skip", skipButton.getVisibility());
        outState.putFloat("Alpha_Btn_Skip", skipButton.getAlpha());
        outState.putFloat("TranslationX_Btn_Skip", skipButton.getTranslationX());
        outState.putInt("Visibility_Btn_Rest", restButton.getVisibility());
        outState.putFloat("Alpha_Btn_Rest", restButton.getAlpha());
        outState.putFloat("TranslationY_Btn_Rest", restButton.getTranslationY());
        outState.putInt("Visibility_Btn_Focus", focusButton.getVisibility());
        outState.putFloat("Alpha_Btn_Focus", focusButton.getAlpha());
        outState.putFloat("TranslationX_Btn_Focus", focusButton.getTranslationX());
        outState.putString("Text_Tv_Clock", clockText.getText().toString());
        outState.putString("NotificationContent", notificationContent);
        // The float window text is saved only when a window instance exists, and restoreExtra
        // applies it under the same check.
        if (FloatWindow.getInstance(0, this) != null) {
            outState.putString("Text_FloatWindow", FloatWindow.getInstance(0, this).button.getText().toString());
        }

        // The store is cleared first because the time-spent JSON below is written only for a
        // non-empty list. Without the clear, an older set could outlive a session whose list is
        // now empty.
        FocusInterruptStore.store.clearAll();
        // Interruption snapshot: the same session values as the bundle, written to MMKV under
        // FocusInterrupt_ keys together with the time of saving.
        mmkv.encode("FocusInterrupt_has", true);
        mmkv.encode("FocusInterrupt_createTime", System.currentTimeMillis());
        mmkv.encode("FocusInterrupt_focusType", 0);
        mmkv.encode("FocusInterrupt_relateType", relateIdentity.first);
        mmkv.encode("FocusInterrupt_relateAbstract", relateIdentity.second);
        mmkv.encode("FocusInterrupt_focusTime", focusMillis);
        mmkv.encode("FocusInterrupt_shortRestTime", shortRestMillis);
        mmkv.encode("FocusInterrupt_longRestTime", longRestMillis);
        mmkv.encode("FocusInterrupt_longRestInterval", longRestInterval);
        mmkv.encode("FocusInterrupt_keepScreenOn", keepScreenOn);
        mmkv.encode("FocusInterrupt_countDownTimer", countDownTimer);
        Log.i("TomatoFocusActivity", "onSaveInstanceState: 保存计时器状态为" + countDownTimer);
        Log.i("TomatoFocusActivity", "onSaveInstanceState: 保存计时器地址为" + countDownTimer.hashCode());
        // autoRest and autoFocus are copied from the current settings at save time; autoFocusNum
        // and numTomato both receive numTomato.
        mmkv.encode("FocusInterrupt_autoRest", kv.getBoolean("autoRest", false));
        mmkv.encode("FocusInterrupt_autoFocus", kv.getBoolean("autoFocus", false));
        mmkv.encode("FocusInterrupt_autoFocusNum", numTomato);
        mmkv.encode("FocusInterrupt_focusMode", focusMode);
        mmkv.encode("FocusInterrupt_numTomato", numTomato);
        mmkv.encode("FocusInterrupt_tomatoCreateTime", tomatoIdentity.first);
        mmkv.encode("FocusInterrupt_tomatoUUID", tomatoIdentity.second);
        // 将专注记录逐条序列化为 JSON 保存
        if (!ValueArrays.isEmptyCollection(timeSpentList)) {
            Gson gson = new Gson();
            // Each record becomes one JSON string in an ArraySet, which keeps no order, so a
            // reader cannot rely on the original list order.
            ArraySet<String> jsonSet = new ArraySet<>(timeSpentList.size());
            for (Table_TimeSpent timeSpent : timeSpentList) {
                jsonSet.add(gson.toJson(timeSpent));
            }
            FocusInterruptStore.store.encode("FocusInterrupt_timeSpentList", jsonSet);
        }
        // markTime is set by addTimeSpent whenever startFocus creates a timer, or by restoreExtra,
        // so it exists once countDownTimer does.
        mmkv.encode("FocusInterrupt_markTime", markTime.getTimeInMillis());
    }

    // 从保存的状态中恢复专注数据与界面
    @Override
    public final void restoreExtra(Bundle bundle) {
        // Mirrors the early return in onSaveInstanceState: a bundle saved before any timer existed
        // carries no session, so nothing is restored.
        if (!bundle.containsKey("CountDownTimer")) {
            return;
        }
        focusMillis = bundle.getLong("FocusMillis");
        shortRestMillis = bundle.getLong("ShortRestMillis");
        longRestMillis = bundle.getLong("LongRestMillis");
        longRestInterval = bundle.getInt("LongRestInterval");
        keepScreenOn = bundle.getBoolean("KeepScreenOn");
        SharedTimer savedTimer = bundle.getParcelable("CountDownTimer");
        // A static SharedTimer.instance that is still alive in this process is kept in preference
        // to the parcelled copy. The copy is used only when the static field is null, as after the
        // process was recreated.
        synchronized (SharedTimer.class) {
            if (SharedTimer.instance == null) {
                SharedTimer.instance = savedTimer;
            }
        }
        countDownTimer = SharedTimer.instance;
        Log.i("TomatoFocusActivity", "restoreInstanceState: 计时器恢复状态" + countDownTimer.toString());
        Log.i("TomatoFocusActivity", "restoreInstanceState: 计时器恢复地址" + countDownTimer.hashCode());
        focusMode = bundle.getInt("FocusMode");
        numTomato = bundle.getInt("NumTomato");
        tomatoIdentity = new Pair<>(bundle.getLong("TomatoCreateTime"), bundle.getString("TomatoUUID"));
        relateIdentity = new Pair<>(bundle.getInt("relateType"), bundle.getString("relateAbstract"));
        // Table_TimeSpent records come back through Parcelable, and the whole list is replaced
        // rather than merged.
        timeSpentList = bundle.getParcelableArrayList("TimeSpentList");
        markTime = (Calendar) bundle.getSerializable("MarkTime");
        // Views take the saved values directly. bundle.getInt on a missing key yields 0, which
        // equals View.VISIBLE.
        pauseButton.setVisibility(bundle.getInt("Visibility_Btn_Pause"));
        pauseButton.setAlpha(bundle.getFloat("Alpha_Btn_Pause"));
        stopButton.setVisibility(bundle.getInt("Visibility_Btn_Stop"));
        stopButton.setAlpha(bundle.getFloat("Alpha_Btn_Stop"));
        stopButton.setTranslationX(bundle.getFloat("TranslationX_Btn_Stop"));
        playButton.setVisibility(bundle.getInt("Visibility_Btn_Play"));
        playButton.setAlpha(bundle.getFloat("Alpha_Btn_Play"));
        playButton.setTranslationX(bundle.getFloat("TranslationX_Btn_Play"));
        exitButton.setVisibility(bundle.getInt("Visibility_Btn_Exit"));
        exitButton.setAlpha(bundle.getFloat("Alpha_Btn_Exit"));
        exitButton.setTranslationX(bundle.getFloat("TranslationX_Btn_Exit"));
        exitButton.setTranslationY(bundle.getFloat("TranslationY_Btn_Exit"));
        skipButton.setVisibility(bundle.getInt("Visibility_Btn_Skip"));
        skipButton.setAlpha(bundle.getFloat("Alpha_Btn_Skip"));
        skipButton.setTranslationX(bundle.getFloat("TranslationX_Btn_Skip"));
        restButton.setVisibility(bundle.getInt("Visibility_Btn_Rest"));
        restButton.setAlpha(bundle.getFloat("Alpha_Btn_Rest"));
        restButton.setTranslationY(bundle.getFloat("TranslationY_Btn_Rest"));
        focusButton.setVisibility(bundle.getInt("Visibility_Btn_Focus"));
        focusButton.setAlpha(bundle.getFloat("Alpha_Btn_Focus"));
        focusButton.setTranslationX(bundle.getFloat("TranslationX_Btn_Focus"));
        clockText.setText(bundle.getString("Text_Tv_Clock"));
        notificationContent = bundle.getString("NotificationContent");
        // The float window text is pushed through FocusStateBus together with the timer's tick,
        // rather than being set on the window directly.
        if (FloatWindow.getInstance(0, this) != null) {
            FocusStateBus.getInstance().updateStatus(countDownTimer.tick, bundle.getString("Text_FloatWindow"));
        }
    }

    @Override
    public final void initViews() {
        // Assigns every view field that onCreate, onSaveInstanceState and restoreExtra read.
        rootLayout = findViewById(R.id.cl_root);
        clockSeekBar = findViewById(R.id.circleSeekBar);
        clockText = findViewById(R.id.tv_clock);
        relateButton = findViewById(R.id.btn_relate);
        pauseButton = findViewById(R.id.btn_pause);
        stopButton = findViewById(R.id.btn_stop);
        playButton = findViewById(R.id.btn_play);
        exitButton = findViewById(R.id.btn_exit);
        skipButton = findViewById(R.id.btn_skip);
        restButton = findViewById(R.id.btn_rest);
        focusButton = findViewById(R.id.btn_focus);
        FragmentContainerView fragmentContainer = findViewById(R.id.fragmentContainer);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tomato_focus;
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }


    @Override
    public final String getStorageName() {
        return "mmkv_TomatoClock";
    }

    @Override
    public final void initStorage() {
        super.initStorage();
        // 消息中的专注时长设置优先，键值对中的是默认值
        if (getIntent().hasExtra("FocusTime")) {
            // An intent FocusTime overrides the stored setting. Both are in minutes, so 50 becomes
            // 50 * 60 * 1000 = 3,000,000 ms.
            focusMillis = getIntent().getIntExtra("FocusTime", 25) * 60 * 1000;
        } else {
            focusMillis = kv.getInt("FocusTime", 25) * 60 * 1000;
        }
        // Defaults when unset are 5 minutes of short rest, 15 minutes of long rest, and a long
        // rest every 4 sessions.
        shortRestMillis = kv.getInt("ShortRestTime", 5) * 60 * 1000;
        longRestMillis = kv.getInt("LongRestTime", 15) * 60 * 1000;
        longRestInterval = kv.getInt("LongRestInterval", 4);
        keepScreenOn = kv.getBoolean("KeepScreenOn", false);
        // 设置保持屏幕常亮
        if (keepScreenOn) {
            // updateScreenLightIcon applies the same flag again when initToolbar calls it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Fresh session: numTomato is reset and startFocus builds a focus timer, because
     * countDownTimer is still null in a new instance. start() runs only after startFocus has
     * attached the callback.
     */
    public final void initFromIntent() {
        numTomato = 0;
        // 设置 CircleSeekBar 最大值为 3小时
        clockSeekBar.setMaxValue(180 * 60);
        // 从Intent获取关联事件信息
        relateIdentity = new Pair<>(
                getIntent().getIntExtra("relateType", 0),
                getIntent().getStringExtra("relateAbstract")
        );
        startFocus();

        countDownTimer.start();

        // Called after start(), so the white-noise check sees the timer's state after starting.
        resumeTimerIfRunning();
    }

    public final void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // 动态适配标题栏高度
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        this.toolbar = toolbar;
        toolbar.inflateMenu(R.menu.menu_tomato_focus);
        // Tints every menu icon. Every item in menu_tomato_focus needs an icon, since getIcon() is
        // called on each one.
        for (int i = 0; i < this.toolbar.getMenu().size(); i++) {
            this.toolbar.getMenu().getItem(i).getIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, -1));
        }
        this.toolbar.setOnMenuItemClickListener(new TomatoFocusMenuListener(this));
        // Besides tinting, this sets or clears FLAG_KEEP_SCREEN_ON according to keepScreenOn.
        updateScreenLightIcon(this.toolbar.getMenu().findItem(R.id.item_tomato_screenLight));
        // Needs this.toolbar, assigned above, because updateWhiteNoiseIcon reads that field.
        updateWhiteNoiseIcon();
    }

    public FocusTextListener popupListener;

    public FocusTagChangeListener timerChangeListener;

    // 按钮点击监听器
    public final void initClickListeners() {
        playButton.setOnClickListener(new FocusControlClickListener(this, 0));
        pauseButton.setOnClickListener(new TomatoFocusButtonListener(this, 1));
        stopButton.setOnClickListener(new FocusExitClickListener(this, 0));
        exitButton.setOnClickListener(new FocusControlClickListener(this, 1));
        restButton.setOnClickListener(new TomatoFocusButtonListener(this, 2));
        skipButton.setOnClickListener(new FocusExitClickListener(this, 1));
        focusButton.setOnClickListener(new FocusControlClickListener(this, 2));
        rootLayout.setOnClickListener(new TomatoFocusButtonListener(this, 3));
        // The clock text starts at the focus length: 1,500,000 ms gives 25 minutes and 0 seconds,
        // shown as 25:00, while 90,000 ms would show 01:30. Lengths of 100 minutes or more show
        // three minute digits.
        int minutes = (int) (focusMillis / 1000 / 60);
        int seconds = (int) (focusMillis / 1000 % 60);
        String minuteStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondStr = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        FocusStateBus.getInstance().updateClock(minuteStr + ":" + secondStr, 0, false);
    }

    // 退出逻辑处理
    @Override // 退出函数
    public final void finish() {
        // The float window, interruption data and shared timer are released right away, even when
        // the closing animation below still has to run.
        FloatWindow.release();
        // 清除数据
        FocusInterruptStore.store.clearAll();
        SharedTimer.releaseInstance();
        // 当进入activity播放了动画（是点击事件进入此活动）
        if (getIntent().hasExtra("centerX")) {
            int centerX = getIntent().getIntExtra("centerX", 0);
            int centerY = getIntent().getIntExtra("centerY", 0);
            // The radii are swapped relative to the reveal in onCreate, so the content shrinks
            // back towards the tap point.
            float startRadius = getIntent().getIntExtra("radiusStart", 0);
            float endRadius = getIntent().getIntExtra("radiusEnd", 0);

            // 执行反向动画
            Animator finishAnimator = ViewAnimationUtils.createCircularReveal(
                    findViewById(android.R.id.content),
                    centerX, centerY, endRadius, startRadius
            );
            finishAnimator.setDuration(500);
            finishAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            // 动画结束后隐藏视图并结束Activity
            finishAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden before super.finish because the reveal's clip is gone once the
                    // animation ends, and the full layout would show again.
                    rootLayout.setVisibility(View.GONE);
                    // 确保动画完成后才结束Activity
                    TomatoFocusActivity.super.finish(); // 调用父类finish方法
                    // Zero transition resources suppress the default exit animation that would
                    // otherwise follow the custom one.
                    overridePendingTransition(0, 0);    // 禁用默认过渡动画
                }
            });
            finishAnimator.start();
        } else {
            // 如果没有点击动画（直接关联事件开始一个番茄计时器），直接结束
            super.finish();
        }
    }

    @Override // 退出弹窗
    public final void onBackPressed() {
        // 计时器尚未创建时直接退出
        if (countDownTimer == null) {
            // No timer yet: any reveal still running is cancelled with its listeners removed
            // first, so its end callback cannot run after finish.
            if (revealAnimator != null) {
                //如果已经播放动画则停止后续动画
                revealAnimator.removeAllListeners();
                revealAnimator.cancel();
            }
            // 执行退出操作
            finish();
        } else if (countDownTimer.cancelled || countDownTimer.millisLeft <= 0) {
            // 否则执行退出操作
            exitButton.performClick();
        } else {
            // 如果正在计时，先暂停
            if (!countDownTimer.paused) {
                // performClick goes through the pause button's own listener, so pausing here has
                // the same effects as a tap.
                pauseButton.performClick();
            }
            // 确认退出弹窗
            Dialog dialog = new MaterialAlertDialogBuilder(this, 0)
                    .setTitle("提示:(")
                    .setMessage("您正在进行专注计时，确定要退出吗？")
                    .setPositiveButton("确认", new CancelDialogClickListener(this, 1))
                    .setNegativeButton("取消", new FocusDialogClickListener(this))
                    .create();
            // Cancelling the dialog by back press or an outside tap goes to DialogCancelListener,
            // separate from the two buttons.
            dialog.setOnCancelListener(new DialogCancelListener(1, this));
            dialog.show();
        }
    }

    /* 下面为辅助方法，工具方法 */

    // 保存专注时间记录
    public final void saveTimeSpents() {
        // Nothing is saved when no focus session has finished and the current timer has run for
        // under 5 minutes. For example, numTomato 0, duration 1,500,000 and millisLeft 1,320,000
        // give 180,000 ms elapsed, below 300,000, so the list is kept as is. Otherwise all records
        // are written and the list is cleared, so the same records are not saved twice.
        if (numTomato <= 0 && countDownTimer.duration - countDownTimer.millisLeft < 5 * 60 * 1000) {
            // 还没有完成的番茄且专注时间不足5分钟，不保存
            return;
        }
        LitePal.saveAll(timeSpentList);
        timeSpentList.clear();
    }

    /**
     * Closes the open record at the end of timeSpentList, which must not be empty, using markTime
     * as its start. The timer's stopTime, on the elapsedRealtime clock, becomes wall time as now
     * minus (elapsedRealtime minus stopTime), and Math.min keeps the end from passing now. The
     * span in seconds is then cut at each hour: from 10:40 to 12:10 (5400 s), one slice is 1200 s
     * up to 11:00, the next 3600 s up to 12:00, and the original record keeps 12:00 with 600 s and
     * is added last.
     */
    public final void finishTimeSpent() {
        Table_TimeSpent timeSpent = timeSpentList.remove(timeSpentList.size() - 1);
        // 计时器停止时刻对应的系统时间
        long currentSystemTime = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - countDownTimer.stopTime);
        // 计算用户实际专注的时间
        long duration = (Math.min(System.currentTimeMillis(), currentSystemTime) - markTime.getTimeInMillis()) / 1000;
        // 获取 markTime 所属小时的下一个小时的开始时间
        Calendar nextHour = DateUtils.nextHourBoundary(markTime);
        // Seconds left in markTime's hour. A duration exactly equal to this stays one record,
        // because the loop requires strictly more.
        long HourTime = (nextHour.getTimeInMillis() - markTime.getTimeInMillis()) / 1000;
        // 跨越整点时，按小时拆分为多个 Table_TimeSpent
        while (duration > HourTime) {
            Table_TimeSpent dividedTimeSpent = new Table_TimeSpent();
            try {
                // Each slice is a clone of the open record given its own begin time, hour and
                // length. If clone throws, the slice is the blank record created above with only
                // those three values set.
                dividedTimeSpent = timeSpent.clone();
            } catch (CloneNotSupportedException s){
                s.printStackTrace();
            }
            dividedTimeSpent.setBeginTime(markTime.getTime());
            dividedTimeSpent.setBeginHour(markTime.get(Calendar.HOUR_OF_DAY));
            dividedTimeSpent.setDuration(HourTime);
            // 更新 duration 和 markTime
            duration -= HourTime;
            // 将拆分的 Table_TimeSpent 添加到列表中
            timeSpentList.add(dividedTimeSpent);

            // 更新原始 timeSpent 的 markTime，考虑到小时跨越的情况
            markTime = (Calendar) nextHour.clone(); // 更新到下一个小时的开始
            // markTime received a clone of nextHour, so advancing nextHour by one hour here does
            // not move markTime with it.
            nextHour.add(Calendar.HOUR_OF_DAY, 1);
            timeSpent.setBeginTime(markTime.getTime());
            timeSpent.setBeginHour(markTime.get(Calendar.HOUR_OF_DAY));
            // 之后的片段均为整小时
            HourTime = 3600;
        }
        // 更新 Table_TimeSpent 的持续时间
        timeSpent.setDuration(duration);
        // The remaining piece is added after all the slices, so the list stays in time order.
        timeSpentList.add(timeSpent);
    }

    /**
     * Opens a new record and resets markTime to now. type is 1 from the focus branch of startFocus
     * and 2 from the rest branch. relateIdentity and tomatoIdentity must be set first, and a rest
     * record carries the identity of the focus session before it, because startFocus renews
     * tomatoIdentity only for focus.
     */
    public final void addTimeSpent(int type) {
        // 记录新开始的时间
        markTime = Calendar.getInstance();
        // 记录专注事件
        Table_TimeSpent timeSpent = new Table_TimeSpent();
        timeSpent.setUuid(AppUtils.generateUuid());
        // 创建时间
        timeSpent.setCreateTime(String.valueOf(System.currentTimeMillis()));
        // 开始时间
        timeSpent.setBeginTime(markTime.getTime());
        timeSpent.setBeginHour(markTime.get(Calendar.HOUR_OF_DAY));
        timeSpent.setType(type);
        timeSpent.setRelateType(relateIdentity.first);
        timeSpent.setRelate_uuid(relateIdentity.second);
        // 与“专注事件”关联的专注事件更新
        timeSpent.setTomato_createTime(String.valueOf(tomatoIdentity.first));
        timeSpent.setTomato_uuid(tomatoIdentity.second);
        timeSpentList.add(timeSpent);
    }


    // 初始化 通知显示
    public final void initNotification() {
        // 通知显示
        notificationHelper = androidx.core.app.NotificationManagerCompat.from(this);
        // FLAG_IMMUTABLE exists only from API 23 (M), so it is added only on those versions.
        int notificationFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        // 通知内容为空时，赋值为默认专注时长
        if (TextUtils.isEmpty(notificationContent)) {
            // Empty on a fresh start, which gives the FocusTime setting plus :00, for example
            // 25:00; after recreation the restored text is used instead.
            notificationContent = kv.getInt("FocusTime", 25) + ":00";
        }
        androidx.core.app.NotificationCompat.Builder builder = NotificationHelper
                .createNotification(
                        getApplicationContext(),
                        "番茄专注",
                        notificationContent
                );
        // SINGLE_TOP makes a tap on the notification reuse this activity when it is already on
        // top, instead of stacking another copy.
        PendingIntent intent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, this.getClass())
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                notificationFlags);
        // 点击通知回到本界面
        builder.setContentIntent(intent);
        Notification notification = builder.build();
        // updateNotification posts under the same id, so each tick replaces this notification
        // rather than adding a new one.
        notificationHelper.notify(116, notification);
        getLifecycle().addObserver(new TomatoFocusLifecycleObserver(this, 2));
    }

    // 恢复计时器状态
    public final void resumeTimerIfRunning() {
        // 恢复时，检测计时器状态
        if (countDownTimer != null && countDownTimer.running) {
            // White noise resumes only for a running, unpaused timer, with the sound type taken
            // from the whiteNoise_type setting.
            if (!countDownTimer.paused) {
                // 播放白噪音
                SoundPlayer.select(kv.getInt("whiteNoise_type", 0)).play();
            }
        }
        getLifecycle().addObserver(new TomatoFocusLifecycleObserver(this, 3));
    }

    // 设置按钮动画
    public final void setupButtonAnimators() {
        // The slide distance is 68 dp converted to pixels; the matching update listeners decide
        // which buttons move.
        stopSlideAnimator = ValueAnimator.ofFloat(0, AppUtils.dpToPx(this, 68)).setDuration(330);
        stopSlideAnimator.addUpdateListener(new FocusAnimationListener(this, 0));
        // 播放和停止按钮淡入动画
        stopAlphaAnimator = ValueAnimator.ofFloat(0, 1).setDuration(330);
        stopAlphaAnimator.addUpdateListener(new FocusAnimatorUpdateListener(this, 0));
        // 监听透明度动画以处理按钮的可见性
        stopAlphaAnimator.addListener(new SimpleAnimatorListener() {
            // Forward start shows play and stop and hides pause; reverse start brings pause back,
            // and reverse end hides play and stop again.
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                // 逆向播放时，显示暂停按钮
                if (isReverse) {
                    pauseButton.setVisibility(View.VISIBLE);
                } else {
                    // 正向播放时，显示播放和停止按钮
                    playButton.setVisibility(View.VISIBLE);
                    stopButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // 逆向播放结束后，复原播放和停止按钮的可见性并显示暂停按钮
                if (isReverse) {
                    playButton.setVisibility(View.INVISIBLE);
                    stopButton.setVisibility(View.INVISIBLE);
                    pauseButton.setVisibility(View.VISIBLE);
                }
            }
        });

        playSlideAnimator = ValueAnimator.ofFloat(0, AppUtils.dpToPx(this, 68)).setDuration(330);
        playSlideAnimator.addUpdateListener(new FocusFadeAnimatorListener(this, 0));
        // 播放和跳过按钮淡入动画
        playAlphaAnimator = ValueAnimator.ofFloat(0, 1).setDuration(330);
        playAlphaAnimator.addUpdateListener(new FocusAnimationListener(this, 1));
        // 监听透明度动画以处理按钮的可见性
        playAlphaAnimator.addListener(new SimpleAnimatorListener() {
            // Same pattern as the stop pair, applied to the play and skip buttons.
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                // 逆向播放时，显示暂停按钮
                if (isReverse) {
                    pauseButton.setVisibility(View.VISIBLE);
                } else {
                    // 正向播放时，显示播放和跳过按钮
                    playButton.setVisibility(View.VISIBLE);
                    skipButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // 逆向播放结束后，复原播放和跳过按钮的可见性并显示暂停按钮
                if (isReverse) {
                    playButton.setVisibility(View.INVISIBLE);
                    skipButton.setVisibility(View.INVISIBLE);
                    pauseButton.setVisibility(View.VISIBLE);
                }
            }
        });


        restSlideAnimator = ValueAnimator.ofFloat(0, AppUtils.dpToPx(this, 68)).setDuration(330);
        restSlideAnimator.addUpdateListener(new FocusAnimatorUpdateListener(this, 1));
        // 专注和退出按钮淡入动画
        restAlphaAnimator = ValueAnimator.ofFloat(0, 1).setDuration(330);
        restAlphaAnimator.addUpdateListener(new FocusFadeAnimatorListener(this, 1));
        // 监听透明度动画以处理按钮的可见性
        restAlphaAnimator.addListener(new SimpleAnimatorListener() {
            // Same pattern with the focus and exit buttons, except that the forward end also sets
            // both visible once more.
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                // 逆向播放时，显示暂停按钮
                if (isReverse) {
                    pauseButton.setVisibility(View.VISIBLE);
                } else {
                    // 正向播放时，显示专注和退出按钮
                    focusButton.setVisibility(View.VISIBLE);
                    exitButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // 逆向播放结束后，复原专注和退出按钮的可见性并显示暂停按钮
                if (isReverse) {
                    focusButton.setVisibility(View.INVISIBLE);
                    exitButton.setVisibility(View.INVISIBLE);
                    pauseButton.setVisibility(View.VISIBLE);
                } else {
                    // 正向播放结束后，保持专注和退出按钮可见
                    focusButton.setVisibility(View.VISIBLE);
                    exitButton.setVisibility(View.VISIBLE);
                }
            }
        });


        // The focus pair slides 58 dp instead of 68. onFinish starts it together with
        // focusAlphaAnimator when a focus period ends without autoRest.
        focusSlideAnimator = ValueAnimator.ofFloat(0, AppUtils.dpToPx(this, 58)).setDuration(330);
        focusSlideAnimator.addUpdateListener(new FocusAnimationListener(this, 2));
        // 休息、退出和跳过按钮淡入动画
        focusAlphaAnimator = ValueAnimator.ofFloat(0, 1).setDuration(330);
        focusAlphaAnimator.addUpdateListener(new FocusAnimatorUpdateListener(this, 2));
        // 监听透明度动画以处理按钮的可见性
        focusAlphaAnimator.addListener(new SimpleAnimatorListener() {
            // Forward start shows rest, exit and skip together; reverse end hides all three and
            // restores pause.
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                // 逆向播放时，显示暂停按钮
                if (isReverse) {
                    pauseButton.setVisibility(View.VISIBLE);
                } else {
                    // 正向播放时，显示休息、退出和跳过按钮
                    restButton.setVisibility(View.VISIBLE);
                    exitButton.setVisibility(View.VISIBLE);
                    skipButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // 逆向播放结束后，复原休息、退出和跳过按钮的可见性并显示暂停按钮
                if (isReverse) {
                    restButton.setVisibility(View.INVISIBLE);
                    exitButton.setVisibility(View.INVISIBLE);
                    skipButton.setVisibility(View.INVISIBLE);
                    pauseButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 开始专注计时器
    public final void startFocus() {
        // 没有计时器或休息结束时，开始新的专注
        if (countDownTimer == null || countDownTimer.tick == 102 || countDownTimer.tick == 103) {
            // A new focus period starts when there is no timer or a rest has ended (102 short, 103
            // long). Any shared timer is released and replaced under the class lock. A fresh
            // tomatoIdentity of (creation millis, uuid) is created, and it tags both this period's
            // records and those of the rest that follows.
            long millis = focusMillis;
            SharedTimer timer;
            synchronized (SharedTimer.class) {
                SharedTimer.releaseInstance();
                SharedTimer.instance = new SharedTimer(millis, 101);
                timer = SharedTimer.instance;
            }
            countDownTimer = timer;
            tomatoIdentity = new Pair<>(System.currentTimeMillis(), AppUtils.generateUuid());
            addTimeSpent(1);
            // 专注完成，进入休息状态
        } else if (countDownTimer.tick == 101) {
            // A focus period (101) is followed by a rest chosen from numTomato, which onFinish has
            // already increased. With longRestInterval 4, counts 4 and 8 give a long rest (103,
            // longRestMillis) and counts 1 to 3 a short one (102, shortRestMillis). For any other
            // tick neither branch runs and the current timer is kept.
            countDownTimer = SharedTimer.newInstance(
                    // 每 longRestInterval 个番茄进入一次长休息
                    numTomato % longRestInterval == 0 ? longRestMillis : shortRestMillis,
                    numTomato % longRestInterval == 0 ? 103 : 102
            );
            addTimeSpent(2);
        }
        // The callback is replaced on every call. The new timer is not started here; callers call
        // start() afterwards.
        countDownTimer.listener = new TimerCallback() {
            @Override
            public void onFinish() {
                // The ring is filled and the clock set to 00:00 before either branch runs.
                FocusStateBus.getInstance().updateClock("00:00", clockSeekBar.getMaxValue(), false);
                if (countDownTimer.tick == 101) {
                    FocusStateBus.getInstance().updateStatus(countDownTimer.tick, "专注完毕");
                    updateNotification("专注完毕");
                    // Counted before startFocus is called, so the rest length chosen below
                    // includes this session.
                    numTomato++;
                    finishTimeSpent();
                    if (kv.getBoolean("autoRest", false)) {
                        // With autoRest, the rest timer is created and started at once; otherwise
                        // the rest, exit and skip buttons are revealed for the user to choose.
                        startFocus();
                        countDownTimer.start();
                    } else {
                        // 显示休息、退出和跳过按钮
                        focusSlideAnimator.start();
                        focusAlphaAnimator.start();
                    }
                    if (kv.getInt("FocusMode", 0) == 1) {
                        // The lock popup is closed when focus ends, since onTick only opens it
                        // during focus periods.
                        Tomato_dialog_lock.getInstance(0, TomatoFocusActivity.this).dismiss();
                    }
                } else {
                    FocusStateBus.getInstance().updateStatus(countDownTimer.tick, "休息完毕");
                    updateNotification("休息完毕");
                    finishTimeSpent();
                    if (kv.getBoolean("autoFocus", false)) {
                        // startFocus sees tick 102 or 103 here and begins a new focus period with
                        // a new tomatoIdentity.
                        startFocus();
                        countDownTimer.start();
                    } else {
                        // 显示专注和退出按钮
                        restSlideAnimator.start();
                        // White noise is paused after either branch, including after an
                        // automatically started next period.
                        restAlphaAnimator.start();
                    }
                }
                // 停止播放白噪音
                SoundPlayer.getInstance().pause();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // 每次计时器更新时，重新计算 CircleSeekBar 的值
                int progress = (int) ((countDownTimer.duration - millisUntilFinished) * 1f * clockSeekBar.getMaxValue() / (countDownTimer.duration * 1f));
                // 计算分钟和秒
                int second = (int) (millisUntilFinished / 1000);
                // Clock text comes from the remaining time: 750,000 ms left is 750 s, shown as
                // 12:30. With a 1,500,000 ms duration and max 10800, the ring progress computed
                // above is 5400.
                int minutes = (second / 60);
                int seconds = second % 60;
                String minuteStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                String secondStr = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
                FocusStateBus.getInstance().updateClock(minuteStr + ":" + secondStr, progress, false);
                // The status update carries the tick with the time text, as onFinish does with its
                // messages.
                FocusStateBus.getInstance().updateStatus(countDownTimer.tick, minuteStr + ":" + secondStr);
                if (kv.getInt("FocusMode", 0) == 1) {
                    // 界面不在前台且处于专注状态时，弹出锁屏弹窗
                    if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED && countDownTimer.tick == 101
                            && Tomato_dialog_lock.getInstance(0, TomatoFocusActivity.this).isDismiss()) {
                        // The popup opens only while the activity is not resumed, during focus,
                        // and when the shared lock dialog is dismissed, so it opens once rather
                        // than on every tick.
                        Log.i("TomatoFocusActivity", "onTick: 执行");
                        XPopup.Builder popupOptions = new XPopup.Builder(TomatoFocusActivity.this);
                        Boolean disabled = Boolean.FALSE;
                        // Not destroyed on dismiss, so Tomato_dialog_lock.getInstance keeps
                        // returning the same popup; back press and outside taps cannot close it.
                        popupOptions.isDestroyOnDismiss(disabled);
                        popupOptions.isPopupOnTop(true);
                        popupOptions.dismissOnBackPressed(disabled);
                        popupOptions.dismissOnTouchOutside(disabled);
                        BasePopupView popupView = Tomato_dialog_lock.getInstance(0, TomatoFocusActivity.this);
                        popupOptions.asCustom(popupView).show();
                    }
                    // In focus mode 1, progress and clock text are pushed on every tick, whether
                    // or not the popup is showing.
                    Tomato_dialog_lock.setValued(progress);
                    Tomato_dialog_lock.setClockText(minuteStr + ":" + secondStr);
                    Tomato_dialog_lock lockDialog = Tomato_dialog_lock.instance;
                    if (lockDialog != null && lockDialog.circleSeekBar != null) {
                        lockDialog.circleSeekBar.setVisibility(View.VISIBLE);
                    }
                }
                // Each tick reposts the notification under the shared id.
                updateNotification(minuteStr + ":" + secondStr);
            }

            @Override
            public void onCancel() {
                // 结束当前时间片段
                finishTimeSpent();
            }
        };
        getLifecycle().addObserver(new NoopLifecycleObserver(1));
    }

    // 没有悬浮窗权限时关闭悬浮窗相关设置，否则初始化悬浮窗
    public final void checkFloatWindowPermission() {
        // Without overlay permission, both float settings are switched off in kv on every check;
        // with permission, the float window instance is obtained.
        if (!com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            kv.putBoolean("showFloat", false);
            kv.putBoolean("floatMemory", false);
        } else {
            FloatWindow.getInstance(0, this);
            getLifecycle().addObserver(new ActivityDestroyObserver(1));
        }
    }

    /**
     * Reads focusMode from the FocusMode setting. Mode 1 adds a lifecycle handler, mode 2
     * registers a gravity-sensor listener at normal rate together with a lifecycle observer, and
     * any other value registers nothing.
     */
    public final void initSensor() {
        focusMode = kv.getInt("FocusMode", 0);
        if (focusMode == 1) {
            getLifecycle().addObserver(new LifecycleEventHandler(15, this));
        } else if (focusMode == 2) {
            // 获取传感器管理器
            sensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            sensorListener = new FocusSensorListener(this);
            // 重力传感器
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            // 注册监听器
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            getLifecycle().addObserver(new FocusLifecycleObserver(this, 1));
        }
    }

    // 更新屏幕常亮图标和状态
    public final void updateScreenLightIcon(MenuItem menuItem) {
        // When keepScreenOn is set, the icon is tinted orange and FLAG_KEEP_SCREEN_ON is added;
        // otherwise the theme icon colour is used and the flag is cleared, so the icon and the
        // window agree.
        if (keepScreenOn) {
            menuItem.getIcon().setTint(getResources().getColor(R.color.orange));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            menuItem.getIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, -1));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    /**
     * Replaces the white-noise menu icon with the drawable matching whiteNoise_type. It needs
     * this.toolbar to be set, as initToolbar does before calling it.
     */
    public final void updateWhiteNoiseIcon() {
        // 根据白噪音类型更新工具栏图标
        Drawable drawable = ResourcesCompat.getDrawable(
                getResources(),
                androidx.activity.CompressAndDayHelper.whiteNoiseIcon(kv.getInt("whiteNoise_type", 0)),
                getTheme());
        drawable.setTint(MaterialColors.getColor(this, R.attr.iconColor, -1));
        toolbar.getMenu().findItem(R.id.item_tomato_whiteNoise).setIcon(drawable);
    }

    /**
     * Rebuilds and reposts the notification with str, keeping the text in notificationContent for
     * saving. notificationHelper must already have been created by initNotification.
     */
    void updateNotification(String str) {
        notificationContent = str;
        androidx.core.app.NotificationCompat.Builder builder = NotificationHelper
                .createNotification(
                        getApplicationContext(),
                        "番茄专注",
                        str
                );
        // Same flag choice as initNotification, so every repost builds the same kind of pending
        // intent.
        int notificationFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent intent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, getClass())
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                notificationFlags);
        // 点击通知回到本界面
        builder.setContentIntent(intent);
        Notification notification = builder.build();
        notificationHelper.notify(116, notification);
    }

}
