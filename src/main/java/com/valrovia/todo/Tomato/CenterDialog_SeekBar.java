/*
 * Builds a Material alert dialog around an inflated layout holding a FluidSlider, a message view
 * and two buttons. It maps the slider's 0..1 position onto the integer range startValue..endValue.
 * Callers set the range, may place the slider with updatePosition, show the dialog and read
 * currentValue from a button listener.
 */
package com.valrovia.todo.Tomato;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valrovia.todo.R;
import com.ramotion.fluidslider.FluidSlider;

/**
 * 这是一个自定义对话框类，用于显示一个带有进度条的对话框。
 */
public class CenterDialog_SeekBar {
    public FluidSlider slider;

    public int currentValue;
    public int startValue;
    public int endValue;

    public Context context;
    public View view;
    public AlertDialog dialog;
    public MaterialButton confirmButton,cancelButton;
    public TextView messageView;

    public CenterDialog_SeekBar(Context context) {
        this.context = context;
        // The layout is inflated before the dialog is built so findView can look up the views in
        // it.
        view = View.inflate(this.context, R.layout.widget_progress_dialog, null);
        dialog = new MaterialAlertDialogBuilder(this.context, 0).setView(view).create();
        messageView = findView(R.id.pd_message);
        TextView titleView = findView(R.id.pd_title);
        slider = findView(R.id.fluidSlider);
        confirmButton = findView(R.id.positiveBtn);
        cancelButton = findView(R.id.negativeBtn);

        slider.setPositionListener(position -> {
            // Truncates toward zero: start 5, end 60 and position 0.5 give 32.5, stored as 32. The
            // callback's function type needs a return value, hence null.
            currentValue = (int) (startValue + position * (endValue - startValue));
            return null;
        });
        // Both buttons share the listener class, which dispatches on the clicked view's id.
        confirmButton.setOnClickListener(new DialogButtonListener());
        cancelButton.setOnClickListener(new DialogButtonListener());
    }

    /**
     * Set by the caller; while left null, the matching button runs no callback here.
     */
    public View.OnClickListener confirmListener,cancelListener;

    private class DialogButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Any click not from the positive button is treated as cancel.
            if (id == R.id.positiveBtn) {
                if (null != confirmListener) {
                    confirmListener.onClick(v);
                }
            }else  if(null != cancelListener){
                cancelListener.onClick(v);
            }
        }
    }
    /**
     * 设置滑动条的结束值
     */
    public final void setEndValue(int endValue) {
        // Set both ends of the range before updatePosition, which reads both.
        slider.setEndText(endValue + "");
        this.endValue = endValue;
    }

    /**
     * 设置滑动条的初始值
     */
    public final void setStartValue(int startValue) {
        this.startValue = startValue;
        slider.setStartText(startValue + "");
    }

    /**
     * 更新滑动条的位置
     */
    public final void updatePosition(int value) {
        // Clamps into the range, then converts to a fraction: start 5, end 60 and value 70 clamp
        // to 60, giving position 1.0, while value 19 gives 14/55.
        if (value < startValue) {
            currentValue = startValue;
        } else if (value > endValue) {
            currentValue = endValue;
        } else {
            currentValue = value;
        }
        //更新滑动条的比例位置
        slider.setPosition((currentValue - startValue) * 1.f / (endValue - startValue));
    }
    /**
     * 显示对话框
     */
    public final void show() {
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public final void dismiss() {
        dialog.dismiss();
    }
    /**
     * 设置对话框消息
     */
    public final void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * 获取对话框上的视图对象
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(@IdRes int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (T) view.findViewById(id);
    }
    /**
     * 进度条监听器接口
     */
    public interface ProgressListener {
    }
}
