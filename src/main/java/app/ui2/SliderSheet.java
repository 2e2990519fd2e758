/*
 * Bottom sheet with a titled slider whose range, step, start value, text and button row come from
 * a Bundle. Each value change updates the value text and is forwarded to the optional
 * changeListener, so the caller gets results while the user drags. Both buttons only close the
 * sheet.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.valrovia.todo.R;

import app.base.BaseBottomSheet;

import java.text.DecimalFormat;

/**
 * 滑动条弹出窗口
 */
public final class SliderSheet extends BaseBottomSheet {
    // 参数
    // StepSize:步长
    // ValueFrom:起始值
    // ValueTo:结束值
    // Value:数值
    // Title:标题
    // Content:正文
    // ShowButton:是否显示按钮
    
    public TextView titleText, contentText, valueText;
    public Slider slider;
    public MaterialButton cancelButton, confirmButton;
    public Group buttonGroup;
    /**
     * Formats the shown value with up to two decimals and no trailing zeros.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.##");

    @Override
    public final int getLayoutId() { return R.layout.bottomsheet_slider; }
    
    /**
     * 构造函数
     * @param context Activity/Fragment上下文
     * @param args    参数 "Title":标题 "Content":正文 "StepSize":步长 "ValueFrom":起始值 "ValueTo":结束值
     *                "Value":数值 "ShowButton":是否显示按钮
     */
    public SliderSheet(Context context, Bundle args) {
        // The body uses views and args already assigned, so onInit must have run and the args
        // field must be set by the time super returns.
        super(context, args);
        // 设置数值拖动事件监听器
        slider.addOnSliderTouchListener(new SliderTouchListener(this));
        // 值改变监听器
        slider.addOnChangeListener(new SliderChangeHandler( 0, this));
        // 值格式
        slider.setLabelFormatter(null);
        // Defaults are step 1, range 0 to 100, value 0 and title 调整数值. Material's Slider rejects a
        // value outside ValueFrom..ValueTo or off the StepSize grid, so callers must keep these
        // consistent.
        Bundle params = this.args;
        // 步长
        slider.setStepSize(params.getFloat("StepSize", 1));
        // 起始值
        slider.setValueFrom(params.getFloat("ValueFrom", 0));
        // 结束值
        slider.setValueTo(params.getFloat("ValueTo", 100));
        // 值
        slider.setValue(params.getFloat("Value", 0));
        // 标题
        titleText.setText(params.getString("Title", "调整数值"));
        // 正文
        String content = params.getString("Content", null);
        contentText.setText(content);
        // The content line is hidden when Content is missing or empty.
        contentText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // 是否显示按钮
        buttonGroup.setVisibility(params.getBoolean("ShowButton", true) ? View.VISIBLE : View.GONE);
        
        // 取消监听器
        cancelButton.setOnClickListener(new SliderCancelClickListener(this));
        
        // 确定监听器
        confirmButton.setOnClickListener(new SliderConfirmClickListener(this));
    }
    
    @Override
    public final void onInit() {
        // 标题
        titleText = findViewById(R.id.tv_title);
        // 正文
        contentText = findViewById(R.id.tv_content);
        // 数值
        valueText = findViewById(R.id.tv_value);
        // 滑块
        slider = findViewById(R.id.slider);
        // 取消按钮
        cancelButton = findViewById(R.id.btn_cancel);
        // 确定按钮
        confirmButton = findViewById(R.id.btn_confirm);
        // The group hides both buttons together when ShowButton is false.
        buttonGroup = findViewById(R.id.group_button);
    }
    
    /**
     * 值改变监听器
     */
    public Slider.OnChangeListener changeListener;
    
}
