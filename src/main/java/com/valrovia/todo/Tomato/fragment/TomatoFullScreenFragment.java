/*
 * A full-screen dialog shows the focus clock text in clicker. It takes the first text from the
 * arguments, then takes updates from FocusStateBus through ClockTextListener.
 * randomizeClockPosition places the clock at a random spot and schedules a CLOCK_TICK 300000 ms
 * (five minutes) later. ClockTickHandler answers each tick by calling it again, which keeps the
 * cycle going until ON_DESTROY clears the handler's queue.
 */
package com.valrovia.todo.Tomato.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.base.BaseDialogFragment;
import com.valrovia.todo.R;
import common.CommonObserver;
import bus.FocusStateBus;
import touch.ViewTouchListener;
import app.ui.layout.PopupUtils;

/**
 * 番茄时钟全屏碎片
 */
public class TomatoFullScreenFragment extends BaseDialogFragment {

    //region 变量

    public static final int INITIAL_TICK = 0;
    /**
     * The Message.what that ClockTickHandler treats as "move the clock now".
     */
    private static final int CLOCK_TICK = 101;
    public TextView clicker;
    public ClockTextListener clockTextListener;
    private CommonObserver immersiveObserver;
    /**
     * Built at field initialisation, so it binds to the looper of the thread that constructs the
     * fragment.
     */
    public final ClockTickHandler clockTickHandler = new ClockTickHandler();
    //endregion

    //region <dialog>基本配置

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_tomato_fullscreen;
    }

    @Override
    public final String getKvName() {
        // The kv store name this dialog uses.
        return "mmkv_TomatoClock";
    }

    @Override
    public final void createBuilder() {
        // The parent builder is set up first, then all four background insets are zeroed so the
        // background reaches every edge.
        super.createBuilder();
        // 去掉上下内边距
        builder.setBackgroundInsetTop(0);
        builder.setBackgroundInsetBottom(0);
        // 去掉起始侧与结束侧内边距
        builder.setBackgroundInsetStart(0);
        builder.setBackgroundInsetEnd(0);
    }

    @Override
    public final void setWindowSize() {
        super.setWindowSize();
        // These flags let the window draw system bar backgrounds and lay out across the whole
        // screen, including behind the decor.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }
    //endregion

    @Override
    public final void onInflated() {
        //初始化时钟
        clicker = (TextView) findView(R.id.tv_clock);
        clockTextListener = new ClockTextListener(this);
        FocusStateBus.getInstance().addListener(clockTextListener);
        getLifecycle().addObserver(new FullScreenLifecycleObserver(this, 1));
        getLifecycle().addObserver(new FullScreenLifecycleObserver(this, 0));

        //随机时钟位置
        randomizeClockPosition();
        //设置时钟显示文本
        {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Without arguments the layout's own text stays. With arguments but no clockText
                // key, "00:00" is shown.
                clicker.setText(bundle.getString("clockText", "00:00"));
            }
        }
        rootView.setOnTouchListener(new ViewTouchListener(1));
        // Runs on clockTickHandler, so the ON_DESTROY cleanup also cancels this task if it has not
        // yet run.
        clockTickHandler.postDelayed(new DelayedUiTask(this, 0), 500L);
        getLifecycle().addObserver(new androidx.lifecycle.LifecycleEventObserver() {
            @Override
            public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                // 销毁时移除未处理的刷新消息
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    // A null token removes every pending callback and message, including the next
                    // CLOCK_TICK and DelayedUiTask. That stops the five-minute cycle from touching
                    // views after destroy.
                    clockTickHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    //region 移动时钟

    public final void randomizeClockPosition() {
        ConstraintLayout rootGroup = (ConstraintLayout) rootView;
        // 动态更改约束条件
        ConstraintSet set = new ConstraintSet();
        // 复制当前布局的约束
        set.clone(rootGroup);
        //获取随机的x，y坐标
        int randomWidth = (int) Math.round(Math.random() * (PopupUtils.getScreenWidth(requireContext()) / 2f));
        // The vertical range leaves room for the clock, the navigation bar and the status bar. For
        // example, 2400 - 200 - 120 - 80 = 2000, so the top margin falls from 80 to 2080. Before
        // layout getHeight() returns 0, which makes the range taller on the first call.
        int randomHeight = PopupUtils.getScreenHeight(requireContext()) - clicker.getHeight() - PopupUtils.getNavigationBarHeight() - PopupUtils.getStatusBarHeight();
        randomHeight = (int) Math.round(Math.random() * randomHeight);
        randomHeight = randomHeight + PopupUtils.getStatusBarHeight();
        set.setMargin(R.id.tv_clock, ConstraintSet.START, randomWidth);
        set.setMargin(R.id.tv_clock, ConstraintSet.TOP, randomHeight);
        // The delayed transition must start before applyTo so the margin change is animated. A
        // null transition uses the default.
        androidx.transition.TransitionManager.beginDelayedTransition(rootGroup, null);
        set.applyTo(rootGroup);
        //安排下一次时钟刷新
        clockTickHandler.sendMessageDelayed(clockTickHandler.obtainMessage(CLOCK_TICK), 300000L);
        // The previous CommonObserver is removed first, so repeated moves keep exactly one
        // registered instead of adding one every five minutes.
        if (immersiveObserver != null) getLifecycle().removeObserver(immersiveObserver);
        immersiveObserver = new CommonObserver(15, this);
        getLifecycle().addObserver(immersiveObserver);
    }

    // 时钟定时刷新类

    public final class ClockTickHandler extends Handler {

        ClockTickHandler() {
            super(Looper.myLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what are ignored.
            switch (msg.what) {
                case CLOCK_TICK: {
                    // 刷新时钟位置，其中会安排下一次刷新
                    randomizeClockPosition();
                }
                break;
            }
        }
    }
    //endregion

}
