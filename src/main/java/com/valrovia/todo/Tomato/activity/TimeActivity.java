/*
 * Runs the full-screen focus timer screen. It starts TimerService when the running-service list
 * doesn't already hold it, binds to it, and redraws a circular seek bar and mm:ss text from each
 * TimerEvent. Button clicks and touches go to listener objects that are handed this activity.
 * Eight ValueAnimators in slide/fade pairs for the top, bottom, control and lock panels are
 * started or reversed as timer events arrive. An optional circular reveal built from intent extras
 * plays on open and is played backwards in finish().
 */
package com.valrovia.todo.Tomato.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;

import anim.SimpleAnimatorListener;

import base.BaseActivity;

import bus.FocusEvent;
import bus.RelateEvent;
import bus.TimerEvent;

import clock.ClockFadeListener;
import clock.ClockLifecycleObserver;
import clock.ClockTouchListener;
import clock.ClockUpdateListener;
import clock.ExitCancelListener;
import clock.ExitConfirmListener;
import clock.ExitDialogListener;
import clock.ExtraClickListener;
import clock.FinishClickListener;
import clock.LateRevealListener;
import clock.MusicClickListener;
import clock.NoiseClickListener;
import clock.PanelFadeListener;
import clock.PanelUpdateListener;
import clock.RelateClickListener;
import clock.RevealAnimatorListener;
import clock.SoundClickListener;
import clock.StopClickListener;
import clock.ToggleClickListener;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.CustomView.CircleSeekBar;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.TimerService;
import com.valrovia.todo.Tomato.dialog.Dialog_tomato_lock;
import com.valrovia.todo.Util.DensityUtil;
import com.valrovia.todo.Util.MenuTintUtil;

import config.FocusConfig;
import config.RelateInfo;

import entity.Event;

import focus.FocusManager;
import focus.FocusModeObserver;

import habit.HabitInfo;

import menu.MenuItemClickListener;

import org.greenrobot.eventbus.ThreadMode;

import repository.EventRepository;

import timer.CycleTimer;
import timer.SingleTimer;
import timer.Timer;

import util.ThemeUtil;

public class TimeActivity extends BaseActivity {
    public static final int NONE = 0;
    /**
     * Each panel has a slide animator running from 0 to 68dp (58dp for the lock panel) and a fade
     * animator from 0 to 1, all 330 ms and all built in onCreate. start() plays a pair forward and
     * reverse() plays it backwards.
     */
    public ValueAnimator topSlideAnimator;
    public ValueAnimator topFadeAnimator;

    public ValueAnimator bottomSlideAnimator;
    public ValueAnimator bottomFadeAnimator;

    public ValueAnimator controlSlideAnimator;
    public ValueAnimator controlFadeAnimator;

    public ValueAnimator lockSlideAnimator;
    public ValueAnimator lockFadeAnimator;
    /**
     * The opening circular reveal, assigned when onCreate can start it at once. When
     * serviceConnection is still null, onBackPressed strips its listeners and cancels it.
     */
    public Animator revealAnimator;
    public ConstraintLayout contentLayout;
    public CircleSeekBar timerSeekBar;
    public TextView timeText;
    public MaterialButton toggleButton, stopButton;
    public MaterialButton musicButton, noiseButton, soundButton;
    public MaterialButton extraButton, finishButton, relateButton;
    /**
     * Stays null until it is assigned, and onBackPressed returns early while it is null.
     */
    public TimerService.TimerBinder timerBinder;
    /**
     * Assigned in onCreate just before bindService. onBackPressed treats null as a screen that
     * never reached the bind and simply finishes it.
     */
    public TimerServiceConnection serviceConnection;
    /**
     * Used only by updateRelateText to turn an event uuid into its title.
     */
    public final EventRepository eventRepository = new EventRepository();

    /**
     * Read fresh from the launching intent on each call, defaulting to 0. Type 0 shows the seek
     * bar with 50 sp text; any other type hides the bar and uses 70 sp.
     */
    public final int getFocusType() {
        return getIntent().getIntExtra("FocusType", 0);
    }

    @Override
    public final String getMmkvName() {
        return "mmkv_TomatoClock";
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        contentLayout = findViewById(R.id.clocklayout);
        timerSeekBar = findViewById(R.id.timerSeekBar);
        timeText = findViewById(R.id.timeText);
        relateButton = findViewById(R.id.relate);
        stopButton = findViewById(R.id.stop);
        extraButton = findViewById(R.id.extra);
        toggleButton = findViewById(R.id.toggle);
        finishButton = findViewById(R.id.finish);
        soundButton = findViewById(R.id.sound);
        noiseButton = findViewById(R.id.noise);
        musicButton = findViewById(R.id.music);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.layout_activity_clock;
    }


    @Override
    public final boolean isMenuEnabled() {
        return true;
    }

    @Override
    public final void initMenu() {
        super.initMenu();
        // Tints every menu icon with the theme's NormalTextColor, passing a fixed grey as the
        // fallback argument.
        MenuTintUtil.tintMenu(toolbar.getMenu(), ColorStateList.valueOf(ThemeUtil.getAttrColor(this, R.attr.NormalTextColor, Color.parseColor("#515151"))));
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(4, this));
    }

    /**
     * Keeps the window flag and the keepscreenon icon in step with the KeepScreenOn entry. When it
     * is on, FLAG_KEEP_SCREEN_ON is added and the icon turns VertexColor. When it is off, the flag
     * is cleared and the icon gets the normal text colour.
     */
    public final void updateKeepScreenOn() {
        MenuItem keepscreenonmenuitem = toolbar.getMenu().findItem(R.id.keepscreenon);
        if (mmkv.b("KeepScreenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepscreenonmenuitem.getIcon().setTint(getResources().getColor(R.color.VertexColor));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            keepscreenonmenuitem.getIcon().setTint(ThemeUtil.getAttrColor(this, R.attr.NormalTextColor, Color.WHITE));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Maps the whiteNoise_type entry to a drawable id through ThemeUtil, tints that drawable with
     * the text colour and puts it on the noiselist menu item. onFocusEvent type 2 calls this again
     * to refresh the icon.
     */
    public final void updateNoiseIcon() {
        int drawableid = ThemeUtil.getWhiteNoiseIcon(mmkv.e(0, "whiteNoise_type"));
        Drawable noiseDrawable = G.f_2.a_2.a(getResources(),
                drawableid,
                getTheme());
        noiseDrawable.setTint(ThemeUtil.getAttrColor(this, R.attr.NormalTextColor, Color.WHITE));
        toolbar.getMenu().findItem(R.id.noiselist).setIcon(noiseDrawable);
    }

    /**
     * Type 0 shows the default label. Type 1 looks the uuid up as an Event, and type 2 looks it up
     * as a HabitInfo. A failed lookup falls back to the default label, and any other type leaves
     * the current text untouched.
     */
    public final void updateRelateText(int relatetype, String uuid) {
        if (relatetype == 0) {
            relateButton.setText("关联事件");
        } else if (relatetype == 1) {
            Event e = eventRepository.findByUuid(uuid);
            relateButton.setText(e != null ? e.title : "关联事件");
        } else if (relatetype == 2) {
            HabitInfo habitWithUUId_roomdb = HabitInfo.findByUuid(uuid);
            relateButton.setText(habitWithUUId_roomdb != null ? habitWithUUId_roomdb.name : "关联事件");
        }
    }

    @Override
    public final void finish() {
        // Released before the closing animation starts, so it happens about 500 ms before the
        // activity actually closes.
        FocusManager.release();
        if (getIntent().hasExtra("centerX")) {
            int centerX = getIntent().getIntExtra("centerX", 0);
            int centerY = getIntent().getIntExtra("centerY", 0);
            float fadeRadius = getIntent().getIntExtra("radiusStart", 0);
            float initialRadius = getIntent().getIntExtra("radiusEnd", 0);

            // Plays the opening reveal backwards: the radius shrinks from radiusEnd to radiusStart
            // around the same centre. The animation runs on the activity's content root rather
            // than on contentLayout.
            Animator animator = ViewAnimationUtils.createCircularReveal(findViewById(android.R.id.content),
                    centerX,
                    centerY,
                    initialRadius,
                    fadeRadius);
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    contentLayout.setVisibility(View.GONE);

                    // TimeActivity.super.finish() is required here, because a plain finish() would
                    // re-enter this override and start another reveal.
                    TimeActivity.super.finish();

                    // Zero animations suppress the window transition, so nothing plays on top of
                    // the finished reveal.
                    overridePendingTransition(0, 0);
                }
            });
            animator.start();
            return;
        }


        super.finish();
    }

    /**
     * super.onBackPressed() is never called, so back never closes the screen directly. Until the
     * timer service is bound, back is ignored; every other path ends in finish(), a button click
     * or the exit dialog.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        // Listeners are removed before cancel(), so the reveal's listener gets no end or cancel
        // callback for a reveal that was cut short.
        if (serviceConnection == null) {
            if (revealAnimator != null) {
                revealAnimator.removeAllListeners();
                revealAnimator.cancel();
            }
            finish();
            return;
        }
        // Until the bind has connected there is no timer state to read, so back is ignored.
        if (timerBinder == null) {
            return;
        }
        TimerService service = timerBinder.getService();
        // For focus type 0, a timer that is finished or has no time left skips the exit dialog and
        // is completed through the finish button's handler.
        if (service.focusConfig.focusType == 0) {
            if (service.timer.isFinished()) {
                finishButton.performClick();
                return;
            }
            Timer timer = timerBinder.getService().timer;
            // Only SingleTimer and CycleTimer are handled. Any other Timer subtype would fail the
            // CycleTimer cast with a ClassCastException.
            long timeLeft = timer instanceof SingleTimer ? ((SingleTimer) timer).remaining : ((CycleTimer) timer).remaining;
            if (timeLeft <= 0) {
                finishButton.performClick();
                return;
            }
        }

        // When the service reports that it is not running, the stop button's handler runs before
        // the dialog is built.
        if (!timerBinder.getService().isRunning()) {
            stopButton.performClick();
        }
        e3.b_2 builder = new e3.b_2(this, 0);
        AlertController.b_2 params = builder.a;
        params.d = "提示:(";
        params.f = "您正在进行专注计时，确定要退出吗？";
        builder.h("确认", new ExitConfirmListener(0, this));
        builder.f(new ExitDialogListener(0, this));
        Dialog dialog = builder.a();
        // The cancel listener is set on the built Dialog rather than through the builder, so
        // cancelling with the back key reaches ExitCancelListener.
        dialog.setOnCancelListener(new ExitCancelListener(0, this));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.a(new ClockLifecycleObserver(this, 2));

        // Start the timer service only if it is not already running
        String serviceName = TimerService.class.getName();
        boolean serviceRunning = false;
        // Every running service is compared by class name. When TimerService is already running it
        // keeps the config it has, and this screen's extras are not sent to it.
        for (ActivityManager.RunningServiceInfo info : F.a_2.d(this, ActivityManager.class)
                .getRunningServices(Integer.MAX_VALUE)) {
            if (TextUtils.equals(info.service.getClassName(), serviceName)) {
                serviceRunning = true;
                break;
            }
        }
        if (!serviceRunning) {
            Intent intent = new Intent(this, TimerService.class);
            // A FocusMillis extra overrides the stored FocusTime, and the stored times are minutes
            // converted to ms. For example, FocusTime 25 gives 25 × 60000 = 1,500,000 ms, the same
            // as the FocusMillis default. The relate type and uuid come straight from the intent.
            Intent startTimerIntent = intent.putExtra("FocusConfig", new FocusConfig(getFocusType(),
                    mmkv.e(0, "FocusMode"),
                    getIntent().hasExtra("FocusMillis") ? getIntent().getLongExtra("FocusMillis", 1500000L) :
                            mmkv.e(25, "FocusTime") * 60000L,
                    mmkv.e(5, "ShortRestTime") * 60000L,
                    mmkv.e(15, "LongRestTime") * 60000L,
                    mmkv.e(4, "LongRestInterval")
            )).putExtra("RelateInfo", new RelateInfo(getIntent().getIntExtra("relateType", 0),
                    getIntent().getStringExtra("relateAbstract")
            ));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                F.a_2.c_2.b(this, startTimerIntent);
            } else {
                startService(startTimerIntent);
            }
        }

        // Binding happens whether or not the service was just started, and BIND_AUTO_CREATE
        // creates the service if it is absent. The connection is assigned first, so that
        // onBackPressed no longer takes the early-finish path.
        serviceConnection = new TimerServiceConnection(this);
        bindService(new Intent(this, TimerService.class), serviceConnection, BIND_AUTO_CREATE);

        initMenu();
        timerSeekBar.setVisibility(getFocusType() == 0 ? View.VISIBLE : View.INVISIBLE);
        timeText.setTextSize(getFocusType() == 0 ? 50 : 70);
        // onTimerEvent computes progress as a fraction of this 10800 maximum, so the number only
        // sets the bar's resolution.
        timerSeekBar.setMaxValue(180 * 60);
        toggleButton.setOnClickListener(new ToggleClickListener(this));
        stopButton.setOnClickListener(new StopClickListener(this));
        extraButton.setOnClickListener(new ExtraClickListener(this));
        finishButton.setOnClickListener(new FinishClickListener(this));
        noiseButton.setOnClickListener(new NoiseClickListener(this));
        soundButton.setOnClickListener(new SoundClickListener(this));
        musicButton.setOnClickListener(new MusicClickListener(this));
        relateButton.setOnClickListener(new RelateClickListener(this));
        updateRelateText(getIntent().getIntExtra("relateType", 0),
                getIntent().getStringExtra("relateAbstract"));
        contentLayout.setOnTouchListener(new ClockTouchListener(this));

        // The slide distance is converted from dp to pixels once, here, so a later density change
        // doesn't reach these animators.
        topSlideAnimator = ValueAnimator.ofFloat(0, DensityUtil.dp2px(this, 68f)).setDuration(330);
        topSlideAnimator.addUpdateListener(new ClockUpdateListener(this, 3));
        topFadeAnimator = ValueAnimator.ofFloat(0, 1).setDuration(330);
        topFadeAnimator.addUpdateListener(new PanelUpdateListener(this, 2));
        topFadeAnimator.addListener(new PanelFadeListener(this, 0));
        bottomSlideAnimator = ValueAnimator.ofFloat(0, DensityUtil.dp2px(this, 68f)).setDuration(330);
        bottomSlideAnimator.addUpdateListener(new ClockUpdateListener(this, 4));
        bottomFadeAnimator = ValueAnimator.ofFloat(0, 1).setDuration(330);
        bottomFadeAnimator.addUpdateListener(new ClockUpdateListener(this, 0));
        bottomFadeAnimator.addListener(new ClockFadeListener(this, 0));
        controlSlideAnimator = ValueAnimator.ofFloat(0, DensityUtil.dp2px(this, 68f)).setDuration(330);
        controlSlideAnimator.addUpdateListener(new PanelUpdateListener(this, 0));
        controlFadeAnimator = ValueAnimator.ofFloat(0, 1).setDuration(330);
        controlFadeAnimator.addUpdateListener(new ClockUpdateListener(this, 1));
        controlFadeAnimator.addListener(new PanelFadeListener(this, 1));
        lockSlideAnimator = ValueAnimator.ofFloat(0, DensityUtil.dp2px(this, 58f)).setDuration(330);
        lockSlideAnimator.addUpdateListener(new PanelUpdateListener(this, 1));
        lockFadeAnimator = ValueAnimator.ofFloat(0, 1).setDuration(330);
        lockFadeAnimator.addUpdateListener(new ClockUpdateListener(this, 2));
        lockFadeAnimator.addListener(new ClockFadeListener(this, 1));


        // The reveal grows from radiusStart to radiusEnd around centerX and centerY, and finish()
        // swaps the two radii to close.
        if (getIntent().hasExtra("centerX")) {
            int centerX = getIntent().getIntExtra("centerX", 0);
            int centerY = getIntent().getIntExtra("centerY", 0);
            float fadeRadius = getIntent().getIntExtra("radiusStart", 0);
            float initialRadius = getIntent().getIntExtra("radiusEnd", 0);

            contentLayout.setVisibility(View.VISIBLE);

            // Starting a circular reveal on a detached view throws IllegalStateException, so the
            // animator is built at once only when contentLayout is already attached.
            if (contentLayout.isAttachedToWindow()) {
                this.revealAnimator = ViewAnimationUtils
                        .createCircularReveal(contentLayout,
                                centerX,
                                centerY,
                                fadeRadius,
                                initialRadius
                        ).setDuration(500);
                this.revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                this.revealAnimator.addListener(new RevealAnimatorListener());
                this.revealAnimator.start();
            } else {
                // Run the reveal once the layout is attached to the window
                RevealAttachListener listener =
                        new RevealAttachListener(this,
                                centerX,
                                centerY,
                                fadeRadius,
                                initialRadius
                        );
                contentLayout.addOnAttachStateChangeListener(listener);
                // Re-checks after registering so an attach that happened in between isn't missed,
                // and removes the listener so it can't fire afterwards.
                if (contentLayout.isAttachedToWindow()) {
                    contentLayout.removeOnAttachStateChangeListener(listener);
                    if (revealAnimator != null) {
                        this.revealAnimator = ViewAnimationUtils
                                .createCircularReveal(contentLayout,
                                        centerX,
                                        centerY,
                                        fadeRadius,
                                        initialRadius
                                ).setDuration(500);
                        this.revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        this.revealAnimator.addListener(new LateRevealListener());
                        this.revealAnimator.start();
                    }
                }
            }
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }

        updateKeepScreenOn();
        updateNoiseIcon();
        // Depending on C.c_2.f for SYSTEM_ALERT_WINDOW, either the showFloat and floatMemory
        // entries are given false, or a ClockLifecycleObserver with code 1 is registered.
        if (!C.c_2.f(
                this,
                Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            mmkv.p("showFloat", false);
            mmkv.p("floatMemory", false);
        } else {
            d.a(new ClockLifecycleObserver(this, 1));
        }

        // FocusModeObserver is registered only when the stored FocusMode is 1. The same key is
        // also passed into FocusConfig above.
        if (mmkv.getInt("FocusMode", 0) == 1) {
            d.a(new FocusModeObserver(1, this));
        }
    }

    @G7.j_2(threadMode = ThreadMode.MAIN)
    public void onFocusEvent(FocusEvent focusEvent) {
        // Type 2 refreshes the noise icon, type 4 shows the lock popup and type 5 closes it. Every
        // other type is ignored.
        switch (focusEvent.type) {
            case 2:
                updateNoiseIcon();
                break;
            case 4: {
                s4.d_2 builder = new s4.d_2();
                builder.c = null;
                builder.e = 0;
                builder.g = false;
                builder.d = Boolean.FALSE;
                builder.f = true;
                builder.b = Boolean.FALSE;
                builder.a = Boolean.FALSE;
                BasePopupView popupView = Dialog_tomato_lock.obtain(this, getFocusType());
                popupView.a = builder;
                popupView.B();
                // The popup gets the seek value and the clock text only after it is shown, so it
                // opens with the screen's current reading. Later ticks don't reach it from this
                // method.
                Dialog_tomato_lock.setValued(timerSeekBar.getValue());
                Dialog_tomato_lock.setClockText(timeText.getText());
                break;
            }
            case 5: {
                BasePopupView popupView = Dialog_tomato_lock.obtain(this, getFocusType());
                if (!popupView.w()) {
                    popupView.o();
                }
                break;
            }
        }
    }

    @G7.j_2(threadMode = ThreadMode.MAIN)
    public void onRelateEvent(RelateEvent relateModifiedEvent) {
        // Receives the same type and uuid pair that onCreate passes from the intent, so the label
        // follows a relation changed while the timer runs.
        updateRelateText(relateModifiedEvent.relateType, relateModifiedEvent.relateAbstract);
    }

    @G7.j_2(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(TimerEvent timerModifiedEvent) {
        boolean updateTime = true;
        // A non-zero type selects a panel animation. Phase 101 picks the top pair, and any other
        // phase picks the bottom pair. Type 0 uses state instead: 3 shows the lock panel, and 7 or
        // 10 shows the controls.
        if (timerModifiedEvent.type != 0) {
            int phase = timerModifiedEvent.phase;
            switch (timerModifiedEvent.type) {
                case 1:
                    if (phase == 101) {
                        topFadeAnimator.reverse();
                        topSlideAnimator.reverse();
                    } else {
                        bottomSlideAnimator.reverse();
                        bottomFadeAnimator.reverse();
                    }
                    break;
                case 2:
                    if (phase == 101) {
                        topFadeAnimator.start();
                        topSlideAnimator.start();
                    } else {
                        bottomSlideAnimator.start();
                        bottomFadeAnimator.start();
                    }
                    break;
                case 3:
                case 4:
                    // Types 3 and 4 unbind before finish(), so the connection is released before
                    // the closing reveal starts. The time text is still updated afterwards.
                    this.unbindService(serviceConnection);
                    finish();
                    break;
                case 5:
                    lockSlideAnimator.reverse();
                    lockFadeAnimator.reverse();
                    break;
                case 6:
                    if (phase != 102 && phase != 103) {
                        lockSlideAnimator.reverse();
                        lockFadeAnimator.reverse();
                    } else {
                        // Phases 102 and 103 pin the bar to full and the text to 00:00, then clear
                        // updateTime so the event's own remaining value can't overwrite them.
                        timerSeekBar.setValue_anim(timerSeekBar.getMaxValue());
                        timeText.setText("00:00");
                        bottomSlideAnimator.reverse();
                        bottomFadeAnimator.reverse();
                        updateTime = false;
                    }
                    // The control pair starts in both branches of type 6, after either the lock
                    // panel or the bottom panel has been reversed.
                    controlSlideAnimator.start();
                    controlFadeAnimator.start();
                    break;
                case 7:
                    controlSlideAnimator.reverse();
                    controlFadeAnimator.reverse();
                    break;
                default:
                    break;
            }
        } else {
            switch (timerModifiedEvent.state) {
                case 3:
                    lockSlideAnimator.start();
                    lockFadeAnimator.start();
                    break;
                case 7:
                case 10:
                    controlSlideAnimator.start();
                    controlFadeAnimator.start();
                    break;
            }
        }
        if (updateTime) {
            int maxProgress = timerSeekBar.getMaxValue();
            // Elapsed share of the total, scaled to the bar. For example, total 1,500,000 ms and
            // remaining 900,000 ms with max 10800 give 600,000 × 10800 / 1,500,000 = 4320. The
            // math is done in float, so the product can't overflow, and a zero total doesn't
            // throw.
            int currentProgress = (int) ((timerModifiedEvent.total - timerModifiedEvent.remaining) * 1f * maxProgress / (timerModifiedEvent.total * 1f));
            timerSeekBar.setValue(currentProgress);

            // Remaining ms are truncated to whole seconds and split into zero-padded fields. For
            // example, 65,432 ms becomes 65 s, which shows as 01:05. Minutes are not capped, so
            // 6,000,000 ms shows 100:00.
            int totalSeconds = (int) (timerModifiedEvent.remaining / 1000);
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;

            String secondStr = seconds < 10 ? "0" + seconds : seconds + "";
            String minuteStr = minutes < 10 ? "0" + minutes : minutes + "";

            String time = minuteStr + ":" + secondStr;

            timeText.setText(time);
        }
        // Any non-empty message is shown as a 1500 ms tip on rootView with a dismiss label,
        // whichever branch ran above.
        if (!TextUtils.isEmpty(timerModifiedEvent.message)) {
            DensityUtil.showTip(rootView, timerModifiedEvent.message, 1500, "知道了");
        }
    }
}
