/*
 * Opens a colour picker seeded with the gradient's first colour and, once a colour is picked,
 * writes it back as a hex string and redraws the dialog's preview.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.dialog2.ColorPickerView;
import listener.SafeClickListener;

/**
 * 点击第一个色块
 */
public final class FirstColorClickListener extends SafeClickListener {
    public final EditGradientDialog dialog;

    public FirstColorClickListener(EditGradientDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("PickedColor", Color.parseColor(dialog.gradient.colors[0]));
        ColorPickerView colorPickerView = new ColorPickerView(dialog.mContext, bundle);
        // %08X prints all 32 bits unsigned, e.g. 0xFFFF0000 becomes "#FFFF0000", which
        // Color.parseColor reads back.
        colorPickerView.colorPickedListener = newColor -> {
            // 写回第一个颜色并刷新预览
            dialog.gradient.colors[0] = String.format("#%08X", newColor);
            dialog.updatePreview();
        };
        colorPickerView.showDialog();
    }
}
