/*
 * Lets the user edit one stored gradient: the constructor loads it by the UUID in the dialog
 * arguments, fills the preview and swatches, and gives each button to a separate listener class
 * that keeps a reference to this dialog. Those listeners change gradient.colors and colorCount in
 * place, then call updatePreview and updateConstraints to redraw; the save listener writes the
 * colours to the database. colorCount starts as the array length and every toggle resizes the
 * array to match it.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valrovia.todo.R;

import java.util.Arrays;

import app.base.BaseDialog;
import app.toolkit.ValueArrays;
import timeline.GradientColor;

public final class EditGradientDialog extends BaseDialog {
    public TextView titleView;
    public MaterialButton cancelButton, confirmButton,
            composeCountButton;
    public ShapeableImageView gradientView, firstColorView, secondColorView,
            thirdColorView;
    /**
     * The colour listeners write picked colours straight into its colors array, so the preview and
     * the save both read the edited values.
     */
    public GradientColor gradient;
    /**
     * 当前渐变色的颜色数量
     */
    public int colorCount;

    /**
     * 初始化EditGradientDialog对象。
     * 从参数包中读取渐变色UUID，初始化界面元素、更新预览并配置按钮事件监听器。
     *
     * @param context 上下文，用于访问应用程序特定的资源和功能。
     * @param bundle  包含初始化数据的参数包。
     */
    public EditGradientDialog(Context context, Bundle bundle) {
        // The view fields are used right after super returns, so onInit must already have filled
        // them; they have no initialisers, which in Java would run after super and reset them.
        super(context, bundle);
        // 从参数包中获取渐变色UUID并初始化颜色渐变
        gradient = GradientColor.findByUuid
                (args.getString("GradientUuid", null), GradientDrawable.Orientation.LEFT_RIGHT);
        // 初始化渐变色数组的长度
        colorCount = gradient.colors.length;

        // 设置对话框标题
        titleView.setText("编辑渐变色");
        // 设置确认按钮文本
        confirmButton.setText("保存");
        // 根据颜色数量设置按钮文本
        composeCountButton.setText(colorCount == 2 ? "双色渐变" : "三色渐变");
        // 更新渐变色预览
        updatePreview();
        // 根据颜色数量显示或隐藏第三个颜色视图
        thirdColorView.setVisibility(colorCount == 2 ? View.GONE : View.VISIBLE);
        // 更新约束以适应当前颜色数量
        updateConstraints(false);

        // 绑定颜色视图的点击事件监听器
        firstColorView.setOnClickListener(new FirstColorClickListener(this));
        secondColorView.setOnClickListener(new SecondColorClickListener(this));
        thirdColorView.setOnClickListener(new ThirdColorClickListener(this));
        // 绑定更改颜色数量按钮的点击事件监听器
        composeCountButton.setOnClickListener(new ToggleColorCountListener(this));
        // 绑定取消按钮的点击事件监听器
        cancelButton.setOnClickListener(v -> dismissDialog());
        // 绑定保存按钮的点击事件监听器
        confirmButton.setOnClickListener(new SaveGradientListener(this));
    }

    @Override
    public final void onInit() {
        titleView = (TextView) findView(R.id.tv_title);
        gradientView = (ShapeableImageView) findView(R.id.iv_gradient);
        firstColorView = (ShapeableImageView) findView(R.id.iv_firstColor);
        secondColorView = (ShapeableImageView) findView(R.id.iv_secondColor);
        thirdColorView = (ShapeableImageView) findView(R.id.iv_thirdColor);
        composeCountButton = (MaterialButton) findView(R.id.btn_composeCount);
        cancelButton = (MaterialButton) findView(R.id.btn_cancel);
        confirmButton = (MaterialButton) findView(R.id.btn_confirm);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_gradient_add;
    }

    /**
     * 更新布局约束方法。
     *
     * @param transition 是否使用过渡动画: 是为真; 否为假。
     */
    public final void updateConstraints(boolean transition) {
        // Copies the layout's current constraints, changes one side of the second swatch's link,
        // and applies the result back to the same layout.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) contentView);
        // With two colours the target is -1, otherwise the gradient view, so the second swatch's
        // placement follows the colour count.
        constraintSet.connect(R.id.iv_secondColor,
                6, colorCount == 2 ? -1 : R.id.iv_gradient, 6);
        // The transition must begin before applyTo for the change to animate; the constructor
        // passes false so the first layout is not animated.
        if (transition)
            TransitionManager.beginDelayedTransition((ViewGroup) contentView, null);
        constraintSet.applyTo((ConstraintLayout) contentView);
    }

    /**
     * 更新渐变预览
     */
    public final void updatePreview() {
        // 更新渐变预览和颜色预览
        int[] colors = ValueArrays.parseColors(Arrays.copyOf(gradient.colors, colorCount));
        // copyOf trims or pads colors to colorCount; e.g. colorCount 2 with colors {"#FF0000",
        // "#00FF00"} gives a two-stop left-to-right gradient.
        gradientView.setImageDrawable(new GradientDrawable
                (GradientDrawable.Orientation.LEFT_RIGHT, colors));
        // The first two swatches always read indices 0 and 1, so colors needs at least two
        // entries; index 2 is read only when colorCount is not 2.
        firstColorView.setImageDrawable
                (new ColorDrawable(Color.parseColor(gradient.colors[0])));
        secondColorView.setImageDrawable
                (new ColorDrawable(Color.parseColor(gradient.colors[1])));
        // 若当前三色渐变，设置第三个颜色
        // 否则设置为空
        thirdColorView.setImageDrawable
                (colorCount == 2 ? null :
                        new ColorDrawable(Color.parseColor(gradient.colors[2])));
    }
}
