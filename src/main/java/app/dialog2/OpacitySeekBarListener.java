/*
 * Reacts to opacity bar movement: the raw progress 0..255 becomes pickedState's alpha, the color
 * is rebuilt from the stored HSV, and the preview swatch is recolored.
 */
package app.dialog2;

import android.graphics.Color;
import android.widget.SeekBar;

import java.util.Locale;

public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 透明度滑块更改，更新滑块上方的透明度文本值
     *
     * @param owner 当前所属窗口
     */
    public OpacitySeekBarListener(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.pickedState.alpha = progress;
        owner.pickedState.color = Color.HSVToColor(progress, owner.pickedState.hsv);

        // The percent text is written only while the tag is 1 (set by a touch), so a move caused
        // by a typed percent leaves the user's text alone. Example: progress 64 gives ceil(6400 /
        // 255.0) = ceil(25.1) = 26.
        if (progress >= 0 && Integer.parseInt(owner.opacityText.getTag().toString()) == 1) {
            String s = String.format(Locale.getDefault(), "%d",
                    (int) Math.ceil(progress * 100 / 255.0f));
            owner.opacityText.setText("" + s);
        }

        Integer color = owner.pickedState.color;
        if (color != null) {
            if (owner.pickedColorDrawable != null)
                owner.pickedColorDrawable.setColor(color);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
