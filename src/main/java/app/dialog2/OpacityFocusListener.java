/*
 * When the opacity field has lost focus and is empty, this writes 0 into it, and
 * OpacityTextWatcher turns that into bar progress 0. Gaining focus or non-empty text changes
 * nothing.
 */
package app.dialog2;

import android.view.View;

import java.util.Locale;

public final class OpacityFocusListener implements View.OnFocusChangeListener {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 透明度失去焦点时，若输入内容为空则设为0
     *
     * @param owner 当前所属窗口
     */
    public OpacityFocusListener(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!owner.opacityText.hasFocus() && owner.opacityText.getText().toString().isEmpty())
            owner.opacityText.setText("" + String.format(Locale.getDefault(),
                    "%d", 0));
    }
}
