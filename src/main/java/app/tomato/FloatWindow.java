/*
 * Manages at most one overlay button per process, held in the static instance. getInstance checks
 * the overlay permission, builds the window, opens the "mmkv_TomatoClock" store and then calls
 * show(). The order matters because show() reads the saved position and visibility from that
 * store. show() adds the button to the WindowManager and registers an updater on FocusStateBus;
 * release() undoes both and can save the last position first. Dragging shifts layoutParams by raw
 * pointer deltas, and a release with no net movement builds launchIntent for the focus or chrono
 * screen according to mode.
 */
package app.tomato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.activity.TomatoFocusActivity;
import com.tencent.mmkv.MMKV;

import bus.FocusStateBus;
import app.callbacks.ListenerGroup;
import app.callbacks2.UiRunnable;
import app.ui.layout.PopupUtils;

public final class FloatWindow {

    /**
     * Built again on every tap in ACTION_UP before a UiRunnable holding this window is posted; it
     * is null until the first tap.
     */
    public Intent launchIntent;
    /**
     * Assigned by getInstance before show() runs; both show() and release() dereference it.
     */
    public MMKV store;

    /**
     * Volatile, so the unlocked null check in getInstance sees a window that was completely
     * assigned inside the lock.
     */
    public static volatile FloatWindow instance = null;

    /**
     * Does nothing when no window exists. It saves x and y only when floatMemory is true, so the
     * next show() can restore them. It unregisters the updater and removes the view before
     * clearing instance, so a later getInstance builds a fresh window.
     */
    public static synchronized void release() {
        if (instance == null) {
            return;
        }
        if (instance.store.getBoolean("floatMemory", false)) {
            instance.store.putInt("floatX", instance.layoutParams.x);
            instance.store.putInt("floatY", instance.layoutParams.y);
        }
        FocusStateBus.getInstance().unregister(instance.updater);
        instance.windowManager.removeView(instance.button);
        instance = null;
    }

    /**
     * Returns null without overlay permission, even when a window already exists. Context and mode
     * are used only on first creation; later calls return the existing window with its original
     * mode.
     */
    public static FloatWindow getInstance(int mode, Context context) {
        if (!com.hjq.permissions.XXPermissions.isGranted(context, "android.permission.SYSTEM_ALERT_WINDOW")) {
            return null;
        }
        if (instance == null) {
            synchronized (FloatWindow.class) {
                if (instance == null) {
                    FloatWindow window = new FloatWindow(context, mode);
                    window.store = MMKV.mmkvWithID("mmkv_TomatoClock");
                    window.show();
                    // instance is assigned only after show() returns.
                    instance = window;
                }
            }
        }
        return instance;
    }

    public final Context context;
    public final int mode;

    /**
     * Only stores its arguments; nothing is displayed until show().
     */
    public FloatWindow(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public MaterialButton button;
    public FloatViewUpdater updater;
    /**
     * Each window gets its own drag state.
     */
    public final DragTouchListener touchListener = new DragTouchListener();


    @SuppressLint("ClickableViewAccessibility")
    public final void show() {
        if (!com.hjq.permissions.XXPermissions.isGranted(context, new String[]{"android.permission.SYSTEM_ALERT_WINDOW"})) {
            return;
        }
        // 新建悬浮窗管理器
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // 新建悬浮窗参数
        layoutParams = new WindowManager.LayoutParams();
        // 设置悬浮窗统一属性
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // 设置悬浮窗类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is the overlay type required from Android O onward; older
            // versions use TYPE_PHONE.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // 设置悬浮窗透明模式
        layoutParams.format = PixelFormat.TRANSPARENT;
        // 设置悬浮窗大小(默认)
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置悬浮窗基础位置
        if (store.getBoolean("floatMemory", false)) {
            // When floatMemory is on but no position has been saved yet, the window starts at 300,
            // 300.
            layoutParams.x = store.getInt("floatX", 300);
            layoutParams.y = store.getInt("floatY", 300);
        } else {
            // Starts a quarter of the way into the screen; on a 1080 by 2340 screen that is 270,
            // 585.
            layoutParams.x = PopupUtils.getScreenWidth(context) / 4;
            layoutParams.y = PopupUtils.getScreenHeight(context) / 4;
        }
        // 获取悬浮窗 View
        button = (MaterialButton) View.inflate(context, R.layout.floatwindow_tomato, null);
        // 注册状态变化监听
        updater = new FloatViewUpdater(this);
        // release() unregisters this same updater object.
        FocusStateBus.getInstance().register(updater);
        // 添加悬浮窗到悬浮窗管理器
        windowManager.addView(button, layoutParams);
        // 设置悬浮窗触摸监听
        button.setOnTouchListener(new ListenerGroup(3, this));
        // 设置可见性
        button.setVisibility(store.getBoolean("showFloat", false) ? View.VISIBLE : View.GONE);
    }

    /**
     * lastX and lastY track the pointer for incremental moves, while downX and downY keep the
     * press point so a tap can be told apart from a drag.
     */
    public final class DragTouchListener implements View.OnTouchListener {

        public int lastX;
        public int lastY;
        public int downX;
        public int downY;

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // 获取按下时的位置
                    downX = lastX = (int) event.getRawX();
                    downY = lastY = (int) event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // 获取移动时的位置
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    // Deltas are measured from the previous MOVE, not from the press. Example:
                    // with a press at x 500 and moves to 510 and then 530, the window shifts by 10
                    // and then 20, 30 in total.
                    int tx = x - lastX;
                    int ty = y - lastY;
                    lastX = x;
                    lastY = y;
                    // 加入偏移量
                    layoutParams.x += tx;
                    layoutParams.y += ty;
                    //更新悬浮窗位置
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    int endX = (int) event.getRawX();
                    int endY = (int) event.getRawY();
                    // A tap requires the release to be at exactly the press pixel. A drag that
                    // ends where it began also counts as a tap.
                    if (downX == endX && downY == endY) {
                        // 移动前后位置相同，处理点击事件
                        launchIntent = new Intent(context, mode == 0 ? TomatoFocusActivity.class : TomatoChronoActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The launch is posted to the button's UI queue instead of being run
                        // inside the touch callback.
                        button.post(new UiRunnable(2, FloatWindow.this));
                    }
                    break;
                }
            }
            // Returns false so the event is never consumed here and the view's own handling still
            // runs.
            return false;
        }
    }


}
