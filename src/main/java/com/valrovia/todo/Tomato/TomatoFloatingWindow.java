/*
 * Keeps one draggable overlay button on screen that shows the timer state; it is added through
 * WindowManager and updated by a listener registered with CountManager. getInstance builds it
 * once, and returns null when XXPermissions.a returns false for the overlay permission. createView
 * positions, registers and adds the view. destroy saves the position when floatMemory is set,
 * unregisters the listener, removes the view and clears the singleton, so the next getInstance
 * builds a new one. A tap without movement opens the focus activity for mode 0, or the chrono
 * activity otherwise.
 */
package com.valrovia.todo.Tomato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.c_2;
import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.util.XPopupUtils;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.activity.TomatoFocusActivity;
import com.valrovia.todo.Tomato.manager.CountManager;
import com.valrovia.todo.Tomato.manager.listener.CountListener;

public class TomatoFloatingWindow {
    /**
     * volatile so a window published by one thread is seen fully built by others in getInstance's
     * double check.
     */
    public static volatile TomatoFloatingWindow instance;
    public Context context;
    public int mode;
    public SharedPreferences preferences;
    public Intent backIntent;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public MaterialButton floatView;
    public CountListener countListener;
    public FloatingOnTouchListener touchListener = new FloatingOnTouchListener();

    public TomatoFloatingWindow(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * 销毁事件
     */
    public static void destroy() {
        if (instance != null) {
            //记住位置数据
            if (instance.preferences.getBoolean("floatMemory", false)) {
                instance.preferences.edit()
                        .putInt("floatX", instance.layoutParams.x)
                        .putInt("floatY", instance.layoutParams.y)
                        .apply();
            }
            CountManager.getInstance().removeListener(instance.countListener);
            instance.windowManager.removeView(instance.floatView);
            instance = null;
        }
    }

    public static TomatoFloatingWindow getInstance(@NonNull Context context, int mode) {
        //若没有权限，返回null
        if (XXPermissions.a(context, "android.permission.SYSTEM_ALERT_WINDOW")) {
            // Checked again inside the lock so two threads racing past the first check build only
            // one window.
            if (instance == null) {
                synchronized (TomatoFloatingWindow.class) {
                    if (instance == null) {
                        TomatoFloatingWindow window = new TomatoFloatingWindow(context, mode);
                        // Preferences are set before createView, which reads floatMemory, floatX,
                        // floatY and showFloat from them.
                        window.preferences = window.context.getSharedPreferences("share_TomatoClock", Context.MODE_PRIVATE);
                        window.preferences.edit();
                        window.createView();
                        instance = window;
                    }
                }
            }
            return instance;
        } else
            return null;

    }

    @SuppressLint("ClickableViewAccessibility")
    public final void createView() {
        // 若没有权限，return
        if (!XXPermissions.a(context, "android.permission.SYSTEM_ALERT_WINDOW")) {
            return;
        }
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input, and touches outside the button, reach
        // the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // From Android O overlay windows must use TYPE_APPLICATION_OVERLAY; earlier versions use
        // TYPE_PHONE.
        if (Build.VERSION. SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //记住位置
        if (preferences.getBoolean("floatMemory", false)) {
            // Remembered position, falling back to 300,300 when nothing was saved yet.
            layoutParams.x = preferences.getInt("floatX", 300);
            layoutParams.y = preferences.getInt("floatY", 300);
        } else {
            layoutParams.x = XPopupUtils.l(context) / 4;
            layoutParams.y = XPopupUtils.k(context) / 4;
        }

        floatView = (MaterialButton) View.inflate(context, R.layout.float_layout, null);
        //文本变化监听
        countListener = new TomatoFloatingWindow$1(this);
        CountManager.getInstance().addListener(countListener);

        windowManager.addView(floatView, layoutParams);
        floatView.setOnTouchListener(touchListener);
        //初始化显示情况
        floatView.setVisibility(!preferences.getBoolean("showFloat", false) ? View.GONE : View.VISIBLE);
    }

    public final void setViewVisible(boolean state) {
        floatView.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Drags the window by each move's raw-coordinate delta, and treats a release at the exact
     * press pixel as a tap.
     */
    public class FloatingOnTouchListener implements View.OnTouchListener {
        public int x;
        public int y;
        public int downX;
        public int downY;

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = downX = (int) event.getRawX();
                    y = downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Delta from the previous move event, not from the press: layoutParams.x 300
                    // and a move from 500 to 520 give 320.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // Any movement at all, even one pixel, makes the release not count as a tap.
                    if (downX == (int) event.getRawX() && downY == (int) event.getRawY()) {
                        backIntent = new Intent(context, mode == 0 ? TomatoFocusActivity.class : TomatoChronoActivity.class);
                        // SINGLE_TOP reuses the activity if it is already on top instead of
                        // stacking another copy.
                        backIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        new Handler().post(new c_2(FloatingOnTouchListener.this, 13));
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the view's own handling as well.
            return false;
        }
    }
}
