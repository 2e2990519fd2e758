/*
 * Runs a count-up focus timer screen. On a fresh launch it creates a new shared timer and session
 * identity, opens the first time segment and may play a circular reveal. On a recreation it
 * restores the same fields from the saved Bundle and reattaches to the shared timer if that still
 * exists. Elapsed time is kept as segment records that splitLastTimeSpent cuts at hour boundaries,
 * with markTime marking the start of the open segment. Both paths then wire the toolbar,
 * animators, listeners, notification and lifecycle observers in largely the same order. Leaving
 * goes through a confirm dialog, and finish releases shared state.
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
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.activity.CompressAndDayHelper;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.ObserverByTag;
import com.valrovia.todo.R;

import anim.SimpleAnimatorListener;
import app.base.ActionCancelListener;
import app.base.BaseActivity;
import broadcast.HabitChangeBroadcaster;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.TomatoMenuListener;
import dates.DateUtils;
import bus.FocusStateBus;
import bus.StatisticsEventHub;
import fade.FadeUpdateListener;
import app.habit.Habit;
import schedule.ScheduleParent;
import slide.SlideUpdateListener;
import schedulebus.ScheduleEventBus;
import timer.PausableTimer;
import timer.SharedPausableTimer;
import app.tomato.FloatWindow;
import app.tomato.FocusInterruptStore;
import app.tomato.SoundPlayer;
import app.toolkit.AppUtils;
import app.toolkit.NotificationHelper;
import app.toolkit.ToolbarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import com.google.android.material.color.MaterialColors;

public class TomatoChronoActivity extends BaseActivity {

	/**
	 * Fallback for every reveal extra read from the launch Intent, in onCreate and in finish.
	 */
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Start of the open time segment. addTimeSpent sets it to now and splitLastTimeSpent moves it
	 * forward past each hour boundary it crosses, so elapsed time is always measured from here.
	 */
	public Calendar markTime;

	/**
	 * Segments of this session in start order. The last entry is the open one, which
	 * splitLastTimeSpent removes, splits and re-adds at the end.
	 */
	public ArrayList<Table_TimeSpent> timeSpentList = new ArrayList<>();

	/**
	 * Session identity: first is the creation time in milliseconds, second a generated uuid.
	 * addTimeSpent copies both into every segment.
	 */
	public Pair<Long, String> chronoInfo;
	/**
	 * Related item: first is 0 for none, 1 for a schedule and 2 for a habit, as the relate-button
	 * code reads it; second is its uuid. It is reset to (0, null) when the lookup finds no record.
	 */
	public Pair<Integer, String> relateInfo;

	public Toolbar toolbar;
	public ConstraintLayout rootLayout;
	public TextView clockText;
	public MaterialButton relateButton, pauseButton, stopButton, playButton;
	public ValueAnimator slideAnimator, fadeAnimator;
	public Animator revealAnimator;
	/**
	 * Read from storage by initFocusMode. A value of 1 adds a dialog-lock observer and 2 registers
	 * a gravity sensor listener; other values add nothing.
	 */
	public int focusMode;

	public androidx.core.app.NotificationManagerCompat notificationManager;

	// 配置管理相关属性：亮屏状态
	public boolean keepScreenOn;      // 当前是否允许亮屏
	/**
	 * Same object as SharedPausableTimer.instance. It stays null until initTimer or a restore sets
	 * it, and onBackPressed and onSaveInstanceState treat null as no running session.
	 */
	public SharedPausableTimer countUpTimer;
	/**
	 * Last text shown in the notification, kept so that initNotification and a recreated screen
	 * show it again instead of 00:00.
	 */
	public String notificationContent = "";

	public SensorManager sensorManager;

	public FlipScreenSensorListener sensorListener;
	public ChronoRelatedEventListener eventListener;
	public ChronoTagChangeListener dataListener;
	public ChronoCalendarListener timerListener;
	public ChronoTextListener clockListener;

	// region 生命周期相关
	@Override public final void setupData() {
		rootLayout = findViewById(R.id.cl_root);
		clockText = findViewById(R.id.tv_clock);
		relateButton = findViewById(R.id.btn_relate);
		pauseButton = findViewById(R.id.btn_pause);
		stopButton = findViewById(R.id.btn_stop);
		playButton = findViewById(R.id.btn_play);
		FragmentContainerView fragmentContainer = findViewById(R.id.fragmentContainer);
	}

	@Override public final int getLayoutId() {
		return R.layout.activity_tomato_chrono;
	}

	@Override public final String getStorageName() {
		return "mmkv_TomatoClock";
	}

	/**
	 * 配置初始化方法
	 * 从存储中加载配置项：
	 * - KeepScreenOn：亮屏状态
	 * <p>
	 * 并根据加载的配置项执行相应操作：
	 * - 若KeepScreenOn为true，添加FLAG_KEEP_SCREEN_ON标志
	 */
	@Override public final void initStorage() {
		super.initStorage();

		keepScreenOn = kv.getBoolean("KeepScreenOn", false);

		if (keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * 保存计时状态与视图状态到Bundle
	 */
	@Override public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Returning early leaves the CountUpTimer key out of the Bundle. restoreExtra and onCreate
		// both test that key to choose between a restore and a fresh launch.
		if (countUpTimer == null) {
			return;
		}
		outState.putBoolean("KeepScreenOn", keepScreenOn);
		outState.putInt("FocusMode", focusMode);

		// Nothing of the session is saved before countUpTimer exists; once it does, chronoInfo
		// and relateInfo, dereferenced here, are set too.
		outState.putParcelable("CountUpTimer", countUpTimer);

		outState.putLong("ChronoCreateTime", chronoInfo.first);
		outState.putString("ChronoUUID", chronoInfo.second);

		outState.putInt("relateType", relateInfo.first);
		outState.putString("relateAbstract", relateInfo.second);

		outState.putParcelableArrayList("TimeSpentList", timeSpentList);
		outState.putSerializable("MarkTime", markTime);

		//按钮状态
		outState.putInt("Visibility_Btn_Pause", pauseButton.getVisibility());
		// These runtime values come from the animators and click handlers, not the layout, so they
		// are saved explicitly to bring the buttons back in the same state.
		outState.putFloat("Alpha_Btn_Pause", pauseButton.getAlpha());
		outState.putInt("Visibility_Btn_Stop", stopButton.getVisibility());
		outState.putFloat("Alpha_Btn_Stop", stopButton.getAlpha());
		outState.putFloat("TranslationX_Btn_Stop", stopButton.getTranslationX());
		outState.putInt("Visibility_Btn_Play", playButton.getVisibility());
		outState.putFloat("Alpha_Btn_Play", playButton.getAlpha());
		outState.putFloat("TranslationX_Btn_Play", playButton.getTranslationX());

		// TextView 状态
		outState.putString("Text_Tv_Clock", clockText.getText().toString());

		// 通知内容
		outState.putString("NotificationContent", notificationContent);

		// 浮窗文本状态
		if (FloatWindow.getInstance(1, this) != null) {
			// Only the float window's text is saved. restoreExtra sends it back through
			// FocusStateBus with status 101 rather than setting the button directly.
			outState.putString("Text_FloatWindow", FloatWindow.getInstance(1, this).button.getText().toString());
		}
	}

	@Override public final void restoreExtra(Bundle savedInstanceState) {
		// Without the marker key, no session was saved, so the fields keep their defaults and
		// onCreate takes the fresh-launch branch.
		if (!savedInstanceState.containsKey("CountUpTimer")) {
			return;
		}
		keepScreenOn = savedInstanceState.getBoolean("KeepScreenOn");
		focusMode = savedInstanceState.getInt("FocusMode");
		SharedPausableTimer timer = savedInstanceState.getParcelable("CountUpTimer");
		// If the process survived, the static shared timer is still there and keeps its live
		// state. The parcelled copy is used only when that instance is null, as it is after static
		// fields were reset.
		synchronized(SharedPausableTimer.class) {
			if (SharedPausableTimer.instance == null) {
				SharedPausableTimer.instance = timer;
			}
		}
		countUpTimer = SharedPausableTimer.instance;

		chronoInfo = new Pair<>(savedInstanceState.getLong("ChronoCreateTime"), savedInstanceState.getString("ChronoUUID"));

		relateInfo = new Pair<>(savedInstanceState.getInt("relateType"), savedInstanceState.getString("relateAbstract"));

		// The saved list and markTime together let splitLastTimeSpent continue from the same
		// segment start as before recreation.
		timeSpentList = savedInstanceState.getParcelableArrayList("TimeSpentList");
		markTime = (Calendar) savedInstanceState.getSerializable("MarkTime");

		// region 恢复视图状态
		//pause
		pauseButton.setVisibility(savedInstanceState.getInt("Visibility_Btn_Pause"));
		pauseButton.setAlpha(savedInstanceState.getFloat("Alpha_Btn_Pause"));
		//stop
		stopButton.setVisibility(savedInstanceState.getInt("Visibility_Btn_Stop"));
		stopButton.setAlpha(savedInstanceState.getFloat("Alpha_Btn_Stop"));
		stopButton.setTranslationX(savedInstanceState.getFloat("TranslationX_Btn_Stop"));
		//play
		playButton.setVisibility(savedInstanceState.getInt("Visibility_Btn_Play"));
		playButton.setAlpha(savedInstanceState.getFloat("Alpha_Btn_Play"));
		playButton.setTranslationX(savedInstanceState.getFloat("TranslationX_Btn_Play"));
		//clock
		clockText.setText(savedInstanceState.getString("Text_Tv_Clock"));
		//文本
		notificationContent = savedInstanceState.getString("NotificationContent");
		if (FloatWindow.getInstance(1, this) != null) {
			FocusStateBus.getInstance().updateStatus(101, savedInstanceState.getString("Text_FloatWindow"));
		}
		// endregion
	}

	@Override public final boolean isDayArchive() {
		return true;
	}
	// endregion

	// region 初始化方法
	public final void initAnimators() {
		// The slide animator runs from 0 to 68 dp and the fade animator from 0 to 1, both over 330
		// ms. Their update listeners receive the animated values.
		slideAnimator = ValueAnimator.ofFloat(0f, AppUtils.dpToPx(this, 68f)).setDuration(330);
		slideAnimator.addUpdateListener(new SlideUpdateListener(3, this));

		fadeAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(330);
		fadeAnimator.addUpdateListener(new FadeUpdateListener(3, this));
		// Forward, play and stop appear at the start while pause turns INVISIBLE, which keeps its
		// layout space. In reverse, pause reappears at the start but play and stop stay until the
		// end, so both button sets are visible during the transition.
		fadeAnimator.addListener(new SimpleAnimatorListener() {
			@Override public void onAnimationStart(Animator animation, boolean isReverse) {
				if (!isReverse) {
					playButton.setVisibility(View.VISIBLE);
					stopButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.INVISIBLE);
				} else {
					pauseButton.setVisibility(View.VISIBLE);
				}
			}

			@Override public void onAnimationEnd(Animator animation, boolean isReverse) {
				if (isReverse) {
					playButton.setVisibility(View.INVISIBLE);
					stopButton.setVisibility(View.INVISIBLE);
					pauseButton.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	public final void initToolbar() {

		Toolbar toolbar = findViewById(R.id.toolbar);
		ToolbarUtil.applyStatusBarPadding(this, toolbar);
		// The field must be set here because updateWhiteNoiseIcon reads this.toolbar, not the
		// local variable.
		this.toolbar = toolbar;

		toolbar.inflateMenu(R.menu.menu_tomato_focus);
		// Tints every menu icon with the theme's iconColor, or white if the attribute is missing.
		// updateScreenLightIcon then recolors the screen-light item to match keepScreenOn.
		for (int i = 0; i < this.toolbar.getMenu().size(); i++) {
			toolbar.getMenu().getItem(i).getIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
		}
		toolbar.setOnMenuItemClickListener(new TomatoMenuListener(this));

		//初始化亮屏状态
		updateScreenLightIcon(this.toolbar.getMenu().findItem(R.id.item_tomato_screenLight));
		//初始化白噪音状态
		updateWhiteNoiseIcon();

	}

	public final void initTimer() {
		//初始化关联事件
		relateInfo = new Pair<>(getIntent().getIntExtra("relateType", 0), getIntent().getStringExtra("relateAbstract"));

		//初始化计时器
		synchronized(SharedPausableTimer.class) {
			// A new session always starts from a fresh timer, never one left by an earlier screen.
			// Doing this under the same class lock that restoreExtra takes keeps the two from
			// interleaving.
			SharedPausableTimer.releaseInstance();  // 释放旧实例
			SharedPausableTimer.instance = new SharedPausableTimer();
			countUpTimer = SharedPausableTimer.instance;
		}

		//初始化表和主键
		chronoInfo = new Pair<>(System.currentTimeMillis(), AppUtils.generateUuid());
		addTimeSpent(4);

		//初始化监听器
		countUpTimer.listener = new ChronoTickHandler(this);

		getLifecycle().addObserver(new ObserverByTag(1));
		countUpTimer.start2();

		// Called after start2, so the timer is running and white noise starts unless it is paused.
		splitOrCleanup();
	}

	public final void initNotification() {
		notificationManager = androidx.core.app.NotificationManagerCompat.from(this);
		// FLAG_IMMUTABLE exists from API 23 (M). FLAG_UPDATE_CURRENT makes an existing matching
		// PendingIntent take the new Intent's extras.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		if (TextUtils.isEmpty(notificationContent)) {
			notificationContent = "00:00";
		}
		NotificationCompat.Builder builder = NotificationHelper.createNotification(getApplicationContext(), "正计时", notificationContent);
		PendingIntent resultPendingIntent;  // 1. 创建启动原 Activity 的 Intent
		// SINGLE_TOP reuses this instance when it is on top, instead of stacking a second timer
		// screen.
		Intent resultIntent = new Intent(this, this.getClass()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// 2. 构建 PendingIntent
		resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, flags);
		builder.setContentIntent(resultPendingIntent);
		Notification notification = builder.build();
		// Id 116 is shared with showChronoNotification, so later updates replace this notification
		// rather than adding another.
		notificationManager.notify(116, notification);

		ChronoLifecycleObserver cleaner = new ChronoLifecycleObserver(this, 0);
		getLifecycle().addObserver(cleaner);
	}

	public final void initFocusMode() {
		focusMode = kv.getInt("FocusMode", 0);
		if (focusMode == 1) {
			ChronoDialogLockObserver observer = new ChronoDialogLockObserver(this, 0);
			getLifecycle().addObserver(observer);
		}

		// 初始化翻转屏幕监听器
		else if (focusMode == 2) {
			// The sensor is registered at normal delay through the application context's
			// SensorManager, and the listener is kept in a field.
			sensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
			Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
			// 初始化监听器
			sensorListener = new FlipScreenSensorListener(this);
			sensorManager.registerListener(sensorListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);

			ChronoCleanupObserver observer = new ChronoCleanupObserver(this, 0);
			getLifecycle().addObserver(observer);
		}
	}

	// endregion

	// region 功能管理器相关
	public final void initClickListeners() {
		playButton.setOnClickListener(new ChronoActionClickListener(this, 1));
		pauseButton.setOnClickListener(new ChronoClickListener(this, 1));
		stopButton.setOnClickListener(new ClickDispatcher(6, this));

		rootLayout.setOnClickListener(new ChronoActionClickListener(this, 2));

	}

	public final void checkFloatWindowPermission() {
		// The float window is created only when overlay permission is granted. Otherwise both
		// stored float preferences are set to false.
		boolean hasPermission = com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW);

		if (hasPermission) {
			FloatWindow.getInstance(1, this);
			ActivityDestroyObserver observer = new ActivityDestroyObserver(0);
			getLifecycle().addObserver(observer);
		} else {
			kv.putBoolean("showFloat", false);
			kv.putBoolean("floatMemory", false);
		}
	}

	public final void updateScreenLightIcon(MenuItem item) {
		if (keepScreenOn) {
			// Orange when on and the theme icon color when off. The window flag is changed in the
			// same call, so the icon and the screen state stay in step.
			item.getIcon().setTint(getResources().getColor(R.color.orange));
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			item.getIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public final void updateWhiteNoiseIcon() {
		int soundType = kv.getInt("whiteNoise_type", 0);
		// The icon resource is chosen by the stored whiteNoise_type, default 0. splitOrCleanup
		// uses the same key to pick the sound.
		Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), CompressAndDayHelper.whiteNoiseIcon(soundType), this.getTheme());
		drawable.setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
		toolbar.getMenu().findItem(R.id.item_tomato_whiteNoise).setIcon(drawable);
	}

	// 添加时间段
	public final void addTimeSpent(int type) {
		// Opens a new segment starting now. markTime and the segment's begin time are the same
		// instant, which later splits measure from.
		markTime = Calendar.getInstance();
		Table_TimeSpent timeSpent = new Table_TimeSpent();
		timeSpent.setUuid(AppUtils.generateUuid());
		timeSpent.setCreateTime(String.valueOf(System.currentTimeMillis()));
		timeSpent.setBeginTime(markTime.getTime());
		timeSpent.setBeginHour(markTime.get(Calendar.HOUR_OF_DAY));
		timeSpent.setType(type);
		// Both pairs must exist before the first call; initTimer builds them first.
		timeSpent.setRelateType(relateInfo.first);
		timeSpent.setRelate_uuid(relateInfo.second);
		timeSpent.setChrono_uuid(chronoInfo.second);
		timeSpent.setChrono_createTime(String.valueOf(chronoInfo.first));
		timeSpentList.add(timeSpent);
	}

	public final void splitLastTimeSpent() {
		// Requires at least one segment, since remove on an empty list throws
		// IndexOutOfBoundsException.
		Table_TimeSpent last = timeSpentList.remove(timeSpentList.size() - 1);
		long secondsPassed = (System.currentTimeMillis() - markTime.getTimeInMillis()) / 1000;
		Calendar nextCalendar = DateUtils.nextHour(markTime);
		long secondsLeft = (nextCalendar.getTimeInMillis() - markTime.getTimeInMillis()) / 1000;
		// Example, with nextCalendar at 11:00: markTime 10:40, now 12:15, so secondsPassed is 5700
		// and secondsLeft is 1200. The first pass writes 10:40 for 1200 s, leaving 4500. The
		// second writes 11:00 for 3600 s, leaving 900. Then 900 is not above 3600, so last begins
		// at 12:00 with 900 s. Equal values do not split.
		while (secondsPassed > secondsLeft) {
			Table_TimeSpent timeSpent = new Table_TimeSpent();
			try {
				timeSpent = last.clone();
			} catch(CloneNotSupportedException e) {
				e.printStackTrace();
			}
			timeSpent.setBeginTime(markTime.getTime());
			timeSpent.setBeginHour(markTime.get(Calendar.HOUR_OF_DAY));
			timeSpent.setDuration(secondsLeft);
			secondsPassed -= secondsLeft;
			// After the first boundary, every full piece is a whole hour.
			secondsLeft = 3600;
			timeSpentList.add(timeSpent);

			// The clone keeps markTime and nextCalendar as separate objects, so the add below
			// moves only nextCalendar.
			markTime = (Calendar) nextCalendar.clone();
			nextCalendar.add(Calendar.HOUR_OF_DAY, 1);

			last.setBeginTime(markTime.getTime());
			last.setBeginHour(markTime.get(Calendar.HOUR_OF_DAY));
		}
		// The remainder, at most secondsLeft, stays on the original record. Re-adding it last
		// keeps the list in time order, and markTime now holds its begin time.
		last.setDuration(secondsPassed);
		timeSpentList.add(last);
	}

	// endregion

	// region 生命周期方法

	@Override public final void onBackPressed() {
		PausableTimer instance = countUpTimer;
		if (instance == null) {
			// With no timer there is no session to confirm. The reveal is cancelled without its
			// end listener, and the screen finishes at once.
			if (revealAnimator != null) {
				revealAnimator.removeAllListeners();  // 先移除监听器，避免触发结束逻辑
				revealAnimator.cancel();
			}
			finish();
			return;
		}
		if (!instance.paused) {
			// performClick runs the same listener a tap would, so the session is paused before the
			// dialog asks.
			pauseButton.performClick();        // 点击暂停按钮
		}
		Dialog dialog = new MaterialAlertDialogBuilder(this, 0).setTitle("提示:(").setMessage("您正在进行专注计时，确定要退出吗？").setPositiveButton("确认", new ChronoConfirmClickListener(this)).setNegativeButton("取消", new CancelDialogClickListener(this, 0)).create();
		dialog.setOnCancelListener(new ActionCancelListener(2, this));
		dialog.show();

	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null bundle, or one saved before the timer existed, means a fresh launch. Otherwise it
		// is a recreation, where restoreExtra has already restored the fields used below.
		if (savedInstanceState == null || !savedInstanceState.containsKey("CountUpTimer")) {//非系统重建界面
			// Hidden first; each branch below makes it visible again.
			rootLayout.setVisibility(View.INVISIBLE);
			initFocusMode();
			// region 展开动画
			if (getIntent().hasExtra("centerX")) {// 判断是否带有布局展开动画参数
				int centerX = getIntent().getIntExtra("centerX", DEFAULT_VALUE);
				int centerY = getIntent().getIntExtra("centerY", DEFAULT_VALUE);

				// Extras are ints; they are widened to float for createCircularReveal.
				float radiusStart = getIntent().getIntExtra("radiusStart", DEFAULT_VALUE);
				float radiusEnd = getIntent().getIntExtra("radiusEnd", DEFAULT_VALUE);

				rootLayout.setVisibility(View.VISIBLE);
				// A circular reveal needs an attached view. When the root is not attached yet, the
				// animation is deferred to ChronoRevealAttachListener with the same center and
				// radii.
				if (rootLayout.isAttachedToWindow()) {
					revealAnimator = ViewAnimationUtils.createCircularReveal(rootLayout, centerX, centerY, radiusStart, radiusEnd).setDuration(500);
					revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
					revealAnimator.addListener(new ChronoAnimationEndListener(this));
					revealAnimator.start();
				} else {
					// 创建OnAttachStateChangeListener实例
					View.OnAttachStateChangeListener listener = new ChronoRevealAttachListener(this, centerX, centerY, radiusStart, radiusEnd);
					rootLayout.addOnAttachStateChangeListener(listener);

					// 二次检查：确保视图在添加监听器前未完成attach
					if (rootLayout.isAttachedToWindow()) {
						// 立即移除监听器并执行动画，避免后续回调
						rootLayout.removeOnAttachStateChangeListener(listener);

						// 执行动画逻辑
						if (revealAnimator != null) {
							revealAnimator = ViewAnimationUtils.createCircularReveal(rootLayout, centerX, centerY, radiusStart, radiusEnd).setDuration(500);
							revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
							revealAnimator.addListener(new ChronoAnimationEndListener2(this));
							revealAnimator.start();
						}
					}
				}
			} else {// 直接显示
				rootLayout.setVisibility(View.VISIBLE);
				// Without reveal extras, the timer starts right away.
				initTimer();
			}
			// endregion

			initToolbar();
			initAnimators();
			initClickListeners();

			//注册事件监听工具
			eventListener = new ChronoRelatedEventListener(this);
			StatisticsEventHub.getInstance().register(eventListener);

			ChronoLifecycleObserver lifecycleObserver = new ChronoLifecycleObserver(this, 1);
			getLifecycle().addObserver(lifecycleObserver);

			//region 初始化关联事件按钮
			relateInfo = new Pair<>(getIntent().getIntExtra("relateType", 0), getIntent().getStringExtra("relateAbstract"));
			if (relateInfo.first == 0) {
				relateButton.setText("关联事件");
			} else if (relateInfo.first == 1) {
				ScheduleParent schedule = ScheduleParent.findByUuid(relateInfo.second);
				// A uuid that matches no record drops the relation to none, so segments added
				// later carry no relation.
				if (schedule == null) {
					relateInfo = new Pair<>(0, null);
				}
				relateButton.setText(schedule == null ? "关联事件" : schedule.content);
			} else if (relateInfo.first == 2) {
				Habit habit = Habit.findByUuid(relateInfo.second);
				if (habit == null) {
					relateInfo = new Pair<>(0, null);
				}
				relateButton.setText(habit == null ? "关联事件" : habit.content);
			}
			//endregion
			relateButton.setOnClickListener(new ChronoActionClickListener(this, 0));

			checkFloatWindowPermission();

			initNotification();

			dataListener = new ChronoTagChangeListener(this);
			ScheduleEventBus.getInstance().register(dataListener);
			ChronoCleanupObserver cleaner = new ChronoCleanupObserver(this, 1);
			getLifecycle().addObserver(cleaner);

			timerListener = new ChronoCalendarListener(this);
			HabitChangeBroadcaster.getInstance().register(timerListener);

			ChronoDialogLockObserver observer = new ChronoDialogLockObserver(this, 1);
			getLifecycle().addObserver(observer);

			clockListener = new ChronoTextListener(this);
			FocusStateBus.getInstance().register(clockListener);

			ChronoDialogLockObserver dialogObserver = new ChronoDialogLockObserver(this, 2);
			getLifecycle().addObserver(dialogObserver);

		} else {//系统重建
			// The other fields were already restored by restoreExtra. The focus mode is read from
			// storage again, replacing the restored value.
			initFocusMode();
			rootLayout.setVisibility(View.VISIBLE);
			countUpTimer = SharedPausableTimer.instance;
			// The listener is replaced with one built on this new instance, since the previous one
			// was constructed with the destroyed Activity.
			countUpTimer.listener = new ChronoTimerCallback(this);

			NoopLifecycleObserver noopObserver = new NoopLifecycleObserver(0);
			getLifecycle().addObserver(noopObserver);

			// Resumes white noise if the restored timer is running and not paused.
			splitOrCleanup();

			initToolbar();
			initAnimators();
			initClickListeners();

			// 恢复时注册监听
			eventListener = new ChronoRelatedEventListener(this);
			StatisticsEventHub.getInstance().register(eventListener);

			ChronoLifecycleObserver lifecycleObserver = new ChronoLifecycleObserver(this, 1);
			getLifecycle().addObserver(lifecycleObserver);

			//region 恢复关联事件按钮
			if (relateInfo.first == 0) {
				relateButton.setText("关联事件");
			} else if (relateInfo.first == 1) {
				ScheduleParent schedule = ScheduleParent.findByUuid(relateInfo.second);
				if (schedule == null) {
					relateInfo = new Pair<>(0, null);
				}
				relateButton.setText(schedule == null ? "关联事件" : schedule.content);
			} else if (relateInfo.first == 2) {
				Habit habit = Habit.findByUuid(relateInfo.second);
				if (habit == null) {
					relateInfo = new Pair<>(0, null);
				}
				relateButton.setText(habit == null ? "关联事件" : habit.content);
			}
			//endregion
			relateButton.setOnClickListener(new ChronoClickListener(this, 0));

			checkFloatWindowPermission();

			initNotification();

			dataListener = new ChronoTagChangeListener(this);
			ScheduleEventBus.getInstance().register(dataListener);

			ChronoCleanupObserver cleaner = new ChronoCleanupObserver(this, 1);
			getLifecycle().addObserver(cleaner);

			timerListener = new ChronoCalendarListener(this);
			HabitChangeBroadcaster.getInstance().register(timerListener);

			ChronoDialogLockObserver dialogObserver = new ChronoDialogLockObserver(this, 1);
			getLifecycle().addObserver(dialogObserver);

			clockListener = new ChronoTextListener(this);
			FocusStateBus.getInstance().register(clockListener);

			ChronoDialogLockObserver observer = new ChronoDialogLockObserver(this, 2);
			getLifecycle().addObserver(observer);
		}
	}

	public final void splitOrCleanup() {
		// White noise plays only for a running, unpaused timer, using the stored whiteNoise_type
		// with default 0. The cleanup observer is added in every case.
		if (countUpTimer != null && countUpTimer.running) {
			if (!countUpTimer.paused) {
				//播放白噪音
				int soundType = kv.getInt("whiteNoise_type", 0);
				SoundPlayer whiteNoisePlayer = SoundPlayer.select(soundType);
				whiteNoisePlayer.play();
			}
		}
		ChronoCleanupObserver cleaner = new ChronoCleanupObserver(this, 2);
		getLifecycle().addObserver(cleaner);
	}

	@Override public final void finish() {
		// Shared state is released first on both branches, so it is gone even while the
		// contraction animation runs.
		FloatWindow.release();
		FocusInterruptStore.store.clearAll();
		SharedPausableTimer.releaseInstance();
		if (getIntent().hasExtra("centerX")) {
			int centerX = getIntent().getIntExtra("centerX", DEFAULT_VALUE);
			int centerY = getIntent().getIntExtra("centerY", DEFAULT_VALUE);

			int radiusStart = getIntent().getIntExtra("radiusStart", DEFAULT_VALUE);
			int radiusEnd = getIntent().getIntExtra("radiusEnd", DEFAULT_VALUE);

			// 关闭Activity时执行收缩动画
			Animator animator = ViewAnimationUtils.createCircularReveal(findViewById(android.R.id.content), centerX // 展开中心点X
				, centerY // 展开中心点Y
				, radiusEnd, radiusStart                      // 结束半径
			);

			animator.setDuration(500);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());

			// 动画结束后关闭Activity
			animator.addListener(new SimpleAnimatorListener() {
				@Override public void onAnimationEnd(Animator animation) {
					// super.finish waits for the animation's end so the contraction stays visible.
					// overridePendingTransition(0, 0) after it drops the default exit transition.
					rootLayout.setVisibility(View.GONE);  // 动画结束后再隐藏
					TomatoChronoActivity.super.finish();
					overridePendingTransition(0, 0); // 禁用默认过渡动画
				}
			});

			// 启动动画
			animator.start();
		} else {
			super.finish();
		}
	}

	// endregion

	public static void stopAndBack(TomatoChronoActivity activity) {
		// Stops the session through the stop button's listener, then leaves through BaseActivity's
		// back handling, skipping this class's confirm dialog.
		activity.stopButton.performClick();
		activity.superOnBackPressed();
	}

	public static void finishActivity(TomatoChronoActivity activity) {
		// Finishes through BaseActivity directly, so the releases and the contraction animation in
		// this class's finish do not run.
		activity.superFinish();
	}

	public static void showChronoNotification(TomatoChronoActivity activity, String content) {
		// Builds the notification with the same title, intent and id as initNotification, and
		// stores content for a later recreation. Requires notificationManager, which
		// initNotification sets.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		activity.notificationContent = content;
		NotificationCompat.Builder builder = NotificationHelper.createNotification(activity.getApplicationContext(), "正计时", activity.notificationContent);
		PendingIntent resultPendingIntent;  // 1. 创建启动原 Activity 的 Intent
		Intent resultIntent = new Intent(activity, activity.getClass()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// 2. 构建 PendingIntent
		resultPendingIntent = PendingIntent.getActivity(activity, 0, resultIntent, flags);
		builder.setContentIntent(resultPendingIntent);
		Notification notification = builder.build();
		activity.notificationManager.notify(116, notification);
	}

	// 绕过本类的重写，直接调用父类实现
	private void superOnBackPressed() {
		super.onBackPressed();
	}

	// 绕过本类的重写，直接调用父类实现
	private void superFinish() {
		super.finish();
	}

}
