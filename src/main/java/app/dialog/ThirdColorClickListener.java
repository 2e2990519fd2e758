/*
 * Opens a colour picker seeded with the gradient's third colour and, once a colour is picked,
 * writes it back as a hex string and redraws the dialog's preview.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.dialog2.ColorPickerView;
import listener.SafeClickListener;

/**
 * 点击第三个色块
 */
public final class ThirdColorClickListener extends SafeClickListener {
    public final EditGradientDialog dialog;

    public ThirdColorClickListener(EditGradientDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        Bundle bundle = new Bundle();
        // Index 2 exists only while colorCount is 3; in two-colour mode this swatch is gone, so it
        // cannot be clicked.
        bundle.putInt("PickedColor", Color.parseColor(dialog.gradient.colors[2]));
        ColorPickerView colorPickerView = new ColorPickerView(dialog.mContext, bundle);
        colorPickerView.colorPickedListener = newColor -> {
            // 写回第三个颜色并刷新预览
            dialog.gradient.colors[2] = String.format("#%08X", newColor);
            dialog.updatePreview();
        };
        colorPickerView.showDialog();
    }
}
