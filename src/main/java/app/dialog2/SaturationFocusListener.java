/*
 * When the value field has lost focus and is empty, this writes 0 into it, and
 * SaturationTextWatcher turns that into bar progress 0. Gaining focus or non-empty text changes
 * nothing.
 */
package app.dialog2;

import android.view.View;

import java.util.Locale;

public final class SaturationFocusListener implements View.OnFocusChangeListener {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 饱和度失去焦点时，若输入内容为空则设为0
     *
     * @param owner 当前所属窗口
     */
    public SaturationFocusListener(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!owner.saturationText.hasFocus() && owner.saturationText.getText()
                .toString().isEmpty())
            owner.saturationText.setText(""
                    + String.format(Locale.getDefault(), "%d", 0));
    }
}
