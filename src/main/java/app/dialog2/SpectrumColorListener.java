/*
 * Holds the owning picker dialog, which registers it as the color spectrum's color-changed
 * listener.
 */
package app.dialog2;

import com.valrovia.todo.CustomView.Sesl.ColorSpectrumView;

public final class SpectrumColorListener implements ColorSpectrumView.OnSpectrumColorChangedListener {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 颜色圆圈更改
     *
     * @param owner 当前所属窗口
     */
    public SpectrumColorListener(ColorPickerView owner) {
        this.owner = owner;
    }
}
