/*
 * A full-screen lock popup kept as one static instance, rebuilt whenever a different mode is
 * requested. getInstance reuses the stored popup when the mode matches; otherwise it destroys the
 * popup and builds a new one. dismissInstance destroys and clears the stored popup. The static
 * setters push clock text and seek bar values into whichever popup is current.
 */
package com.valrovia.todo.Tomato.dialog;

import android.os.Handler;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.exoplayer2.ui.ClickByKind2;
import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.valrovia.todo.CustomView.CircleSeekBar;
import com.valrovia.todo.R;

import app.base.BaseActivity;

public class Tomato_dialog_lock extends FullScreenPopupView {
    /**
     * Shared by every static method; null means no popup exists.
     */
    public static Tomato_dialog_lock instance;

    /**
     * 0 => 专注学习模式
     * 1 => 正计时模式
     */
    public final int mode;
    public final Handler handler = new Handler();

    public CircleSeekBar circleSeekBar;
    public TextView clockText;

    public Tomato_dialog_lock(BaseActivity context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * For example, an instance in mode 0 receiving a mode 1 request is destroyed and replaced. A
     * second mode 1 request returns that popup unchanged and ignores the new context.
     */
    public static Tomato_dialog_lock getInstance(int mode, BaseActivity context) {
        if (instance == null) {
            instance = new Tomato_dialog_lock(context, mode);
        } else {
            if (mode != instance.mode) {
                dismissInstance();
                instance = new Tomato_dialog_lock(context, mode);
            }
        }
        return instance;
    }

    public static void dismissInstance() {
        if (instance != null) {
            // A popup whose lifecycle never left INITIALIZED is first moved to CREATED, so
            // instance.destroy() always runs on a created lifecycle.
            if (instance.getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
                ((LifecycleRegistry) instance.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            }
            instance.destroy();
            // Cleared so the next getInstance call builds a fresh popup.
            instance = null;
        }
    }

    /**
     * 设置计时器text
     *
     * @param cs text
     */
    public static void setClockText(CharSequence cs) {
        // Does nothing until a popup exists and onCreate() has bound its views.
        if (instance != null && instance.clockText != null)
            instance.clockText.setText(cs);
    }

    /**
     * 设置圆弧值
     *
     * @param value 对应时长
     */
    public static void setValued(int value) {
        if (instance != null && instance.circleSeekBar != null)
            instance.circleSeekBar.setValue(value);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_tomato_lock;
    }

    @Override
    public final void onCreate() {
        circleSeekBar = findViewById(R.id.circleSeekBar);
        clockText = findViewById(R.id.tv_clock);
        MaterialButton btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new ClickByKind2(29, this));
        // The seek bar's maximum is 180 * 60 = 10800.
        circleSeekBar.setMaxValue(180 * 60);
    }
}
