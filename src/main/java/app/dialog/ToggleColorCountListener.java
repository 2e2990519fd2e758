/*
 * Switches the gradient between two and three colours, resizing gradient.colors to match and
 * refreshing the button text, preview and third swatch, then animating the layout change.
 */
package app.dialog;

import android.view.View;

import java.util.Arrays;

import listener.SafeClickListener;

public final class ToggleColorCountListener extends SafeClickListener {
    public final EditGradientDialog dialog;

    public ToggleColorCountListener(EditGradientDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        // 切换颜色数量
        dialog.colorCount = dialog.colorCount == 2 ? 3 : 2;
        // 根据颜色数量裁剪颜色数组
        dialog.gradient.colors = Arrays.copyOf(dialog.gradient.colors, dialog.colorCount);
        // 如果颜色数量为3，设置默认第三个颜色
        if (dialog.colorCount == 3) {
            // copyOf pads the new slot with null, so it is set to white; going from three colours
            // to two drops the old third colour, and switching back gives white again.
            dialog.gradient.colors[2] = "#FFFFFF";
        }
        // 更新按钮文字
        dialog.composeCountButton.setText(dialog.colorCount == 2 ? "双色渐变" : "三色渐变");
        // 更新预览
        dialog.updatePreview();
        // 显示或隐藏第三个色块
        dialog.thirdColorView.setVisibility(dialog.colorCount == 2 ? View.GONE : View.VISIBLE);
        // 更新约束
        dialog.updateConstraints(true);
    }
}
