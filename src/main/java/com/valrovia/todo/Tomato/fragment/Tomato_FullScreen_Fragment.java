/*
 * Fullscreen clock fragment that starts from the "clockText" argument and then shows each text
 * pushed by CountManager. It moves the clock to a random position with an animated constraint
 * change: once on creation, again after 0.5 s, and then every 5 minutes. Lifecycle observers apply
 * fullscreen window settings chosen by API level on every lifecycle event. onDestroyView stops the
 * timer and unregisters the count listener, since both would otherwise touch views that no longer
 * exist.
 */
package com.valrovia.todo.Tomato.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.transition.TransitionManager;

import com.lxj.xpopup.util.XPopupUtils;
import com.valrovia.todo.Base.BaseFragment;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.manager.CountManager;
import com.valrovia.todo.Tomato.manager.listener.CountListener;

@SuppressLint("RestrictedApi")
@Deprecated
public class Tomato_FullScreen_Fragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public TextView clockView;
    public CountListener countListener;
    private LifecycleEventObserver immersiveObserver;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        clockView = (TextView) findView(R.id.clockView);

        //注册倒计时监听器
        countListener = new CountListener() {
            @Override
            public void onCountChanged(String clockText, int second, boolean init) {
                clockView.setText(clockText);
            }
        };
        CountManager.getInstance().addListener(countListener);
        //全面屏兼容
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                requireActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            );
                        }
                    }
                });
        });

        // API 19 to 31 lets the window lay out beyond the screen limits. API 21 to 22 also gets a
        // translucent navigation bar, and API 28 and later extend into the display cutout. API 23
        // to 27 get nothing from the second branch.
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (Build.VERSION.SDK_INT <= 31)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    requireActivity().getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;//延伸至刘海屏
                }
            }
        });
        // The first move happens here. Before the first layout pass clockView.getHeight() returns
        // 0, so the 0.5 s message below repeats the move using the measured height.
        refreshPosition();
        clockView.setText(getArguments().getString("clockText", "00:00"));
        // Consumes every touch, so nothing beneath the fullscreen layer reacts to it.
        rootView.setOnTouchListener((v, event) -> true);
        // This leaves two pending 101 messages, one at 0.5 s and one at 5 minutes. When the first
        // fires, refreshPosition removes both and schedules a fresh 5-minute one.
        timerHandler.sendEmptyMessageDelayed(101, 500);//延迟0.5秒
        return rootView;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.tomato_fullscreen_mode;
    }

    @Override
    public final void initPrefs() {
        //初始化SharedPreferences
        preferences = m().getSharedPreferences("share_TomatoClock", Context.MODE_PRIVATE);
        preferences.edit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending moves, which would otherwise use rootView after the view has been
        // destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        CountManager.getInstance().removeListener(countListener);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; every message triggers a
     * move, whatever its what value.
     */
    public Handler timerHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            //重置位置，并由refreshPosition排下一次计时
            refreshPosition();
        }
    };

    public final void refreshPosition() {
        //随机重置View位置
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        // The start offset is random, from 0 to half of XPopupUtils.l(m()); with 1080 it lands
        // between 0 and 540.
        int newConstraintStartToEnd = (int) Math.round(Math.random() * (XPopupUtils.l(m()) / 2));
        int viewHeight = clockView.getHeight();
        // For example, with k returning 2400, a 200-high clock, q at 100 and u at 80, maxBottom is
        // 2020 and the top offset below falls between 80 and 2100.
        int maxBottom = XPopupUtils.k(m()) - viewHeight - XPopupUtils.q() - XPopupUtils.u();
        int newConstraintTopToTop = (int) Math.round(Math.random() * maxBottom) + XPopupUtils.u();
        set.r(ConstraintSet.START, newConstraintStartToEnd);
        set.r(ConstraintSet.TOP, newConstraintTopToTop);
        // Animates the constraint change applied on the following lines instead of jumping to the
        // new position.
        TransitionManager.beginDelayedTransition(constraintLayout, null);
        set.c(constraintLayout);
        //开启计时器
        timerHandler.removeMessages(101);
        timerHandler.sendMessageDelayed(timerHandler.obtainMessage(101), 1000 * 60 * 5);
        // Replaces the previous immersive observer so repeated moves don't stack observers. A
        // newly added observer is brought up to the current lifecycle state, so it runs at once.
        if (immersiveObserver != null) getLifecycle().removeObserver(immersiveObserver);
        immersiveObserver = (source, event) -> {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                );
        };
        getLifecycle().addObserver(immersiveObserver);
    }
}
