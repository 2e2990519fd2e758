/*
 * Full-screen focus-timer popup kept as one static instance. obtain reuses that instance while the
 * timer mode stays the same and rebuilds it when the mode changes; release tears it down. The
 * static helpers and the EventBus handler onTimerEvent both turn a remaining time and a total into
 * a circular bar position and an MM:SS label. x() binds the views, applies the mode-dependent look
 * and wires the lock and stop buttons. It also ties the EventBus subscription to the popup's
 * lifecycle, so timer events arrive only between ON_CREATE and ON_DESTROY.
 */
package com.valrovia.todo.Tomato.dialog;

import event.EventDispatcher;
import event.LockStateEvent;
import event.TimerEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.valrovia.todo.CustomView.CircleSeekBar;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Dialog_tomato_lock extends FullScreenPopupView {
    /**
     * Shared by the static helpers below. Each of them checks it for null, so calls made while no
     * popup exists do nothing.
     */
    public static Dialog_tomato_lock instance;

    public static Dialog_tomato_lock obtain(Context context, int timerMode) {
        if (instance == null) {
            instance = new Dialog_tomato_lock(context, timerMode);
        } else if (timerMode != instance.timerMode) {
            // timerMode is final, so a different mode needs a new popup. The old one is released
            // first, so the static field never points at two popups in turn without a teardown
            // between them.
            release();
            instance = new Dialog_tomato_lock(context, timerMode);
        }

        return instance;
    }

    /**
     * LifecycleRegistry has no downward event from INITIALIZED, so a popup that never got past it
     * is first raised to CREATED. That also fires the ON_CREATE observer added in x(), if x() has
     * run, which registers the popup with EventBus. The cast assumes getLifecycle returns a
     * LifecycleRegistry.
     */
    public static void release() {
        if (instance != null) {
            //生命周期仍处于INITIALIZED时,先推进到CREATED再关闭
            if (instance.getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
                ((LifecycleRegistry) instance.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            }

            instance.n();
            // Clearing the field makes the next obtain build a fresh popup, and until then the
            // static helpers do nothing.
            instance = null;
        }
    }

    public static void updateTimer(long UntilFinishedMillis, long MillisInFuture) {
        if (instance != null) {
            if (instance.seekBar != null) {
                // Scales the elapsed share of the total to the bar's maximum, in float. With the
                // maximum of 10800 set in x(), a 1500000 ms total with 900000 ms left gives 600000
                // / 1500000 × 10800 = 4320.
                int value = (int) ((MillisInFuture - UntilFinishedMillis) * 1.0f * instance.seekBar.getMaxValue() / (MillisInFuture * 1.0f));
                instance.seekBar.setValue(value);//设置进度条值
            }
            //设置UI
            if (instance.clockText != null) {
                //秒
                int second = (int) (UntilFinishedMillis / 1000);
                //分
                int minute = second / 60;
                second = second % 60;
                // Whole seconds are truncated, so 754999 ms left gives 754 s, that is 12 min 34 s,
                // shown as "12:34". Minutes are not wrapped into hours, so three hours reads
                // "180:00".
                String time = (minute < 10 ? "0" + minute : minute + "") + ":" + (second < 10 ? "0" + second : second + "");

                instance.clockText.setText(time);
            }
        }
    }

    public static void setClockText(CharSequence text) {
        if (instance != null) {
            if (instance.clockText != null) {
                instance.clockText.setText(text);
            }
        }
    }

    /**
     * Sets the bar directly, in the same 0-to-getMaxValue units that updateTimer computes, and
     * leaves the label unchanged.
     */
    public static void setValued(int value) {
        if (instance != null) {
            if (instance.seekBar != null) {
                instance.seekBar.setValue(value);
            }
        }
    }

    public final int timerMode;
    public final Handler handler = new Handler();

    //监听计时器事件UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(TimerEvent event) {
        //更新UI
        switch (event.type) {
            // Types 0 to 2 break out to the common update below, the same as any type not listed.
            case 0:
            case 1:
            case 2:
                break;
            case 6:
                // Only type 6 with arg 102 or 103 skips the computation: the bar is animated to
                // full and the label is pinned at 00:00. Type 6 with any other arg falls through
                // to the common update.
                if (event.arg == 102 || event.arg == 103) {
                    seekBar.setValue_anim(seekBar.getMaxValue());
                    clockText.setText("00:00");
                    return;
                }
        }

        long UntilFinishedMillis = event.untilFinishedMillis;
        long MillisInFuture = event.millisInFuture;

        // Uses the same formula as updateTimer but without null checks. The subscription exists
        // only after x() has bound seekBar and clockText, so both views are set by the time an
        // event arrives.
        int value = (int) ((MillisInFuture - UntilFinishedMillis) * 1.0f * seekBar.getMaxValue() / (MillisInFuture * 1.0f));
        seekBar.setValue(value);//设置进度条值

        //设置定时器text
        //秒
        int second = (int) (UntilFinishedMillis / 1000);
        //分
        int minute = second / 60;
        second = second % 60;
        String time = (minute < 10 ? "0" + minute : minute + "") + ":" + (second < 10 ? "0" + second : second + "");
        clockText.setText(time);
    }

    public Dialog_tomato_lock(@NonNull Context context, int timerMode) {
        super(context);
        this.timerMode = timerMode;
    }

    public CircleSeekBar seekBar;
    public TextView clockText;
    public MaterialButton stopButton;

    @Override
    public final void x() {
        seekBar = findViewById(R.id.should_change_time);
        clockText = findViewById(R.id.centers);
        stopButton = findViewById(R.id.bt_free);

        //锁屏
        findViewById(R.id.imageView_lock).setOnClickListener(v -> {
            // Releasing first clears the static instance, so static timer updates stop reaching
            // this popup before the clock-layout popup replaces it.
            Dialog_tomato_lock.release();
            com.lxj.xpopup.core.BasePopupView POPUP = Dialog_tomato_clockLayout.obtain(v.getContext());
            // The replacement popup is sized to the full screen, has no animation, passes touches
            // through, and is destroyed when dismissed.
            new XPopup.Builder(v.getContext())
                    .maxWidth(3000)
                    .maxHeight(3000)
                    .borderRadius(DensityUtil.dp2px(v.getContext(), 0))
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .isDarkTheme(true)  //是否黑暗主题，官方提供的黑色主题
                    .isRequestFocus(true)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .popupWidth(DensityUtil.GetScreenW(v.getContext()))
                    .popupHeight(DensityUtil.GetScreenH(v.getContext()))
                    .isTouchThrough(true)
                    .asCustom(POPUP)
                    .show();
        });

        //设置进度条
        seekBar.setVisibility(timerMode == 0 ? View.VISIBLE : View.INVISIBLE);
        //设置时钟
        clockText.setTextSize(timerMode == 0 ? 50 : 70);

        stopButton.setOnClickListener(v -> {
            // Disabling the button right away means a second tap cannot send another CancelAlarm
            // broadcast. Nothing in this class enables the button again.
            v.setEnabled(false);
            Intent intent = new Intent();
            intent.setAction("CancelAlarm");
            LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(intent);
        });

        //设置最大值: 3小时
        seekBar.setMaxValue(3 * 60 * 60);

        //随生命周期注册/注销计时器事件订阅
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Pairing register on ON_CREATE with unregister on ON_DESTROY keeps EventBus from
                // holding a reference to the popup after it is destroyed.
                if (event == Lifecycle.Event.ON_CREATE) {
                    EventBus.getDefault().register(Dialog_tomato_lock.this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBus.getDefault().unregister(Dialog_tomato_lock.this);
                }
            }
        });
    }

    @Override
    public final void z() {
        //退出锁屏界面
        EventDispatcher.getInstance().post(new LockStateEvent(6));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_tomato_lock;
    }
}
