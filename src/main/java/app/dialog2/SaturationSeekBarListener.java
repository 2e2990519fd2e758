/*
 * Applies value-bar movement to the shared color: progress / max becomes the HSV value in
 * pickedState, and then the preview and the opacity bar are recolored. Flags on the owner decide
 * whether the value text mirrors the bar and whether the hex and channel fields are refreshed.
 */
package app.dialog2;

import android.widget.SeekBar;

import java.util.Locale;

public final class SaturationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 饱和度滑块值更改
     *
     * @param owner 当前所属窗口
     */
    public SaturationSeekBarListener(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Set by a user move and cleared only in onStopTrackingTouch, so RgbTextWatcher skips
        // applyColor for the whole drag.
        if (fromUser) owner.userDraggingSaturation = true;
        // Example: progress 40 of max 100 gives value 0.4.
        float per = bar.getProgress() / (float) bar.getMax();

        // The text mirrors the bar only after a touch; typed input clears this flag so the bar
        // does not echo into the field being edited.
        if (progress >= 0 && owner.userTouchingSaturation) {
            owner.saturationText.setText(""
                    + String.format(Locale.getDefault(), "%d", progress));
            owner.saturationText.setSelection(String.valueOf(progress).length());
        }

        // rgb文本编辑过后，更新饱和度文本时不触发其监听
        if (owner.hexChanged) {
            // Mutes SaturationTextWatcher so that this write does not call setProgress and come
            // back into this listener.
            owner.suppressSaturationWatcher = true;
            owner.saturationText.setText(""
                    + String.format(Locale.getDefault(), "%d", progress));
            owner.saturationText.setSelection(String.valueOf(progress).length());
            owner.suppressSaturationWatcher = false;
        }

        // 更新饱和度和颜色
        owner.pickedState.setValue(per);
        int color = owner.pickedState.color;

        // 标志位为true时表示本次变化来自饱和度文本输入
        if (owner.skipProgressUpdate) {
            // 更新rgb+hex赋值
            owner.updateHexAndRgb(color);
            // Hex and channel fields refresh only for a move started by typed value text. The flag
            // is used up here, so a later drag leaves those fields alone.
            owner.skipProgressUpdate = false;
        }

        if (owner.pickedColorDrawable != null)
            owner.pickedColorDrawable.setColor(color);

        // 更新透明度条的颜色
        if (owner.opacityBar != null)
            owner.opacityBar.setColorAndAlpha(color, owner.pickedState.alpha);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        owner.userDraggingSaturation = false;
    }
}
